package DordeLix.GUI.analysisView;

import javax.swing.table.DefaultTableModel;

/**
 * Read-only table model. It adds a synthetic second column that labels each row min, max or range
 * from row % 3.
 */
class MyTableModel extends DefaultTableModel{
    /**
     *dat contient le donnes du tableau
     */
    String[][] dat;
    /**
     *columnNames contient le nom des colones
     */
    String[] columnNames;
    /**
     *nombre de colones
     */
    int nbCol;
    
    /**
     *constructeur de MyTableModel
     * @param datas array contenant les donnees
     * @param columnNames array contenant le nonm des colones
     */
    MyTableModel(String[][] datas,String columnNames[]){
        super(datas,columnNames);
        this.dat=datas;
        this.columnNames=columnNames;
        // The column count comes from the names, not from the width of datas.
        this.nbCol=columnNames.length;
    }
    
    /**
     * Indique que la case n'est pas editable
     * @param row rangee
     * @param column colone
     * @return false
     */
    public boolean isCellEditable(int row, int column) {
        return false;
    }
    /**
     *Donne le nombre de colone
     * @return  nbCol
     */
    public int getColumnCount(){
        return nbCol;
    }
    
    /**
     *Initialise la colone avec les donnees
     * @param row l'indice de la rangee   
     * @param column l'indice de la colone
     * @return  valeur de la case
     */
    public Object getValueAt(int row, int column) {
        //permet le remplissage du tableau
        int nCol,temp=0;
        // Column 0 reads dat column 0 and column 1 is generated. Column c ≥ 2 reads dat column
        // c-1. With 4 names, view columns 0, 2 and 3 read dat columns 0, 1 and 2.
        if(column==0){
            //premiere colone
            return dat[row][column];
        }else if(column==1){
            //deuxieme colone
            nCol=row%3;
            switch (nCol) {
                case 0:
                    return "min";
                case 1:
                    return "max";
                case 2:
                    return "range";
            }
        }else{
            return dat[row][column-1];
        }
        // For any row ≥ 0, column 1 has already returned above.
        return "";
    }
}

/*
 * Reads a plain-text simulation result file line by line into per-actor and per-relation arrays,
 * and exposes them and their totals through getters. The constructor only stores the path.
 * readResults_expFile must run before ReadParam_expFile or initValuesBeforeNbStepConv, because it
 * sets nbActors and nbRelations, which those methods use to size arrays and bound loops. An
 * IOException in either read method becomes a WrongFormException, but a malformed number or a
 * missing line raises an unchecked exception instead.
 */
package input.sensitivity;

import input.WrongFormException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class RawResultImpl implements RawResult {
    public int indexfile;
    private String organisation = "";
    private int nbRelations = 0;
    private int nbActors = 0;
    private int nbVarRelation = 0;
    private int nbVarActor = 0;
    /**
     * Filled by ReadParam_expFile: each row is one actor and holds eight parameters in the order
     * they appear on that actor's line.
     */
    public double[][] tabactorsparam;
    public double[][] tabactorsrelations;
    public double[][] tabactorsactors;
    /**
     * One mean per actor for satisfaction, influence and aim, and one per relation for state. All
     * are filled by readResults_expFile in that order.
     */
    private double[] meansatisfaction;
    private double[] meaninfluence;
    private double[] meanaim;
    private double[] meanstaterelation;
    private double meannbstepconv;
    /**
     * Each total is read from the line that directly follows its block of per-actor means.
     */
    private double totalsat;
    private double totalinf;
    private double totalaim;




    private String[] nameRelations;
    private String[] nameActors;
    private String[] nameVarSimulations;
    private String[] nameVarRelations;
    private String[] nameVarActors;
    private String[] nameVarActorsStep;
    private double[] varSimulations;
    private double[] stateRelationConv;
    private double[] satisfactionConv;
    private double[] influenceConv;
    private double[] aimConv;
    private double[][] varRelationConv;
    private double[][] varActorConv;
    private double[][] stateRelation;
    private double[][] satisfaction;
    private double[][] influence;
    private double[][] aim;
    private double[][][] varRelation;
    private double[][][] varActor;
    private String fileName;






    public double gettotalsat(){
        return totalsat;
    }
    public double gettotalinf(){
        return totalinf;
    }
    public double gettotalaim(){
        return totalaim;
    }
    public double getmeannbstepconv(){
        return meannbstepconv;
    }
    public double[] getmeanstaterelation(){
        return meanstaterelation;
    }
    public double[] getmeansatisfaction(){
        return meansatisfaction;
    }
    public double[] getmeaninfluence(){
        return meaninfluence;
    }
    public double[] getmeanaim(){
        return meanaim;
    }
    /**
     * Performs no I/O, so a bad path only shows up when a read method is called.
     */
    public RawResultImpl(String file) {
        fileName=file;
    }





    /**
     * Expects this layout: the organisation line, then four integer counts (actors, relations,
     * actor variables, relation variables), then actor names, two blocks of actor lines that are
     * skipped, relation names, then the mean blocks and a final mean step count.
     */
    @Override
    public void readResults_expFile() throws WrongFormException{
        try {
            BufferedReader in = new BufferedReader(
                    new FileReader(fileName));
            try {
            String str;
            str = in.readLine();

            organisation=str;
            str = in.readLine();
            // new Integer parses a decimal integer. A non-numeric line, or the null returned at
            // end of file, throws NumberFormatException rather than WrongFormException.
            nbActors= new Integer(str);
            str = in.readLine();
            nbRelations= new Integer(str);
            str = in.readLine();
            nbVarActor= new Integer(str);
            str = in.readLine();
            nbVarRelation= new Integer(str);

            // These arrays are sized from the counts just read, so the four count lines must come
            // before any name line.
            nameRelations = new String[nbRelations];
            nameActors = new String[nbActors];
            for (int i=0;i<nbActors ; i++ ){
                str = in.readLine();
                // Drops the first 12 characters of the line: a 15-character line keeps its last 3,
                // and a line shorter than 12 throws StringIndexOutOfBoundsException.
                nameActors[i]=str.substring(12);


            }
            // skipped lines
            for (int i=0;i<nbActors ; i++ ){
                // These two loops only advance the reader and discard the content, but the file
                // must still hold these lines or every later value shifts.
                str = in.readLine();


            }
            for (int i=0;i<nbActors ; i++ ){
                str = in.readLine();


            }
            for (int i=0;i<nbRelations ; i++ ){
                str = in.readLine();
                // Relation lines have a 13-character prefix removed, one more than actor lines.
                nameRelations[i]=str.substring(13);


            }

            meansatisfaction=new double[nbActors];
            meaninfluence=new double[nbActors];
            meanaim=new double[nbActors];
            meanstaterelation=new double[nbRelations];

            for (int i=0;i<nbActors ; i++ ){ // read means sat

                str = in.readLine();
                meansatisfaction[i]=Double.parseDouble(str);

            }
            // With 2 actors, the order is sat1, sat2, then totalsat; the inf and aim blocks repeat
            // the same shape.
            str = in.readLine();
            totalsat=Double.parseDouble(str);

            for (int i=0;i<nbActors ; i++ ){ // read means inf

                str = in.readLine();
                meaninfluence[i]=Double.parseDouble(str);

            }
            str = in.readLine();
            totalinf=Double.parseDouble(str);

            for (int i=0;i<nbActors ; i++ ){ // read means aim

                str = in.readLine();
                meanaim[i]=Double.parseDouble(str);

            }   str = in.readLine();
            // Reads the total from the line consumed just above, on the same source line as the
            // loop's closing brace.
            totalaim=Double.parseDouble(str);
            for (int i=0;i<nbRelations ; i++ ){ // read means state

                str = in.readLine();
                meanstaterelation[i]=Double.parseDouble(str);


            }

            // The last value read; any lines after it are ignored.
            str = in.readLine();
            meannbstepconv=Double.parseDouble(str);

            } finally {
                // Closing in finally releases the file even when a parse error escapes the try.
                in.close();
            }
        } catch (IOException e) {
            // The original IOException is not attached to the thrown exception.
            throw new WrongFormException();}

    }





    /**
     * Replaces nameRelations and nameActors with new arrays whose entries are null, so calling
     * this after readResults_expFile drops the names read there.
     */
    public void initValuesBeforeNbStepConv(){
        nameRelations = new String[nbRelations];
        nameActors = new String[nbActors];
        nameVarRelations= new String[nbVarRelation];
        nameVarActors = new String[nbVarActor];
        stateRelationConv = new double[nbRelations];
        satisfactionConv = new double[nbActors];
        influenceConv = new double[nbActors];
        aimConv = new double[nbActors];
        varRelationConv = new double[nbVarRelation][nbRelations];
        varActorConv = new double[nbVarActor][nbActors];
    };

    public void initValuesAfterNbStepConv(){

    };




    /**
     * Needs the counts from readResults_expFile; with zero actors every row loop is skipped. Skips
     * three header lines, then reads one space-separated parameter line per actor, then two
     * tab-separated matrices, each preceded by two skipped lines.
     */
    public void ReadParam_expFile(String fileresultdir) throws WrongFormException{
        try {
            BufferedReader in = new BufferedReader(
                    new FileReader(fileresultdir));
            try {
            String str;
            // This array is replaced by each split result, so its length does not limit anything.
            // Reading tab[8] requires at least nine space-separated tokens per line.
            String [] tab=new String [8];
            tabactorsparam=new double[nbActors][8];
            str = in.readLine();
            str = in.readLine();
            str = in.readLine();
            for(int k=0;k<nbActors;k++)
            {

                str = in.readLine();
                tab = str.split(" ");
                // Each token loses a fixed-length prefix before it is parsed: substring(9) on a
                // 12-character token keeps its last 3 characters. Token 0 is never read.
                tabactorsparam[k][0]=new Double(tab[1].substring(9));
                tabactorsparam[k][1]=new Double(tab[2].substring(6));
                tabactorsparam[k][2]=new Double(tab[3].substring(7));
                tabactorsparam[k][3]=new Double(tab[4].substring(9));
                tabactorsparam[k][4]=new Double(tab[5].substring(11));
                tabactorsparam[k][5]=new Double(tab[6].substring(17));
                tabactorsparam[k][6]=new Double(tab[7].substring(12));
                tabactorsparam[k][7]=new Double(tab[8].substring(11));
            }
            ///////////////////REALTION
            tabactorsrelations=new double[nbActors][nbRelations];
            tab=new String [nbRelations+1];
            str = in.readLine();

            str = in.readLine();

            for(int k=0;k<nbActors;k++)
            {

                str = in.readLine();
                // Column 0 of each tab-separated row is skipped, which is why values come from
                // tab[i+1]; a row needs nbRelations+1 columns.
                tab = str.split("\t");

                for(int i=0;i<nbRelations;i++){
                    tabactorsrelations[k][i]=new Double(tab[i+1]);

                }}
            ///////// PROV AS
            tabactorsactors=new double[nbActors][nbActors];
            tab=new String [nbActors+1];
            str = in.readLine();

            str = in.readLine();

            for(int k=0;k<nbActors;k++)
            {

                str = in.readLine();
                tab = str.split("\t");

                for(int i=0;i<nbActors;i++){
                    // Square actor-by-actor matrix, read with the same column-0 skip as the
                    // relation matrix.
                    tabactorsactors[k][i]=new Double(tab[i+1]);

                }}

            } finally {
                in.close();
            }
        } catch (IOException e) {
            // Like readResults_expFile, only IOException is converted; parse errors propagate
            // unchanged.
            throw new WrongFormException();}

    }



    ///// getters
    public double[] getStateRelationConv(){
        // Getters return the field arrays themselves, so a caller's writes change this object's
        // data.
        return stateRelationConv;
    };
    public int getNbActors(){
        return nbActors;
    };
    public int getNbRelations(){
        return nbRelations;
    };
    public int getNbVarActor(){
        return nbVarActor;
    };
    public int getNbVarRelation(){
        return nbVarRelation;
    };
    public double[] getSatisfactionConv(){
        return satisfactionConv;
    };
    public double[] getInflucenceConv(){
        return influenceConv;
    };
    public double[] getAimConv(){
        return aimConv;
    };
    public double[][] getVarRelationConv(){
        return varRelationConv;
    };
    public double[][] getVarActorConv() {
        return varActorConv;
    };
    public double[][] getStateRelation(){
        return stateRelation;
    };
    public double[][] getSatisfaction(){
        return satisfaction;
    };
    public double[][] getInfluence(){
        return influence;
    };
    public double[][] getAim(){
        return aim;
    };
    public double[][][] getVarRelation(){
        return varRelation;
    };
    public double[] getVarSimulation(){
        return varSimulations;

    };
    public double[][][] getVarActor(){
        return varActor;
    };
    public String[] getNameVarSimulations(){
        return nameVarSimulations;
    };
    public String[] getNameActors(){
        return nameActors;
    };

    public String[] getNameRelations(){
        return nameRelations;
    };
    public String[] getNameVarActors(){
        return nameVarActors;
    };
    public String[] getNameVarRelations(){
        return nameVarRelations;
    };
    public String[] getNameVarActorsStep(){
        return nameVarActorsStep;
    };
    public String getOrganisation(){
        return organisation;
    }


}

package controller.sensitivity;

import DordeLix.core.OrgNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.tools.RTFReports;

import chart.GraphicGenerator;
import chart.GraphicGeneratorManager;

import controller.ControllerGenDoc;

import input.WrongFormException;
import input.sensitivity.RawResultImpl;

import java.awt.geom.Point2D;
import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Manages Monte-Carlo results according to user requests
 * 
 */
public class ControllerImpl extends ControllerGenDoc implements Controller 
{
	/** First Level of categories : actors*/
	public static final int ACTOR = 1;
	/** First Level of categories : relations*/
	public static final int RELATION = 2;
	/**
	 * This is the third category, where the ordinate is the mean number of convergence steps of
	 * each experiment.
	 */
	public static final int NBSTEPS = 3;
	
	/** First value to be set in the list of observations*/
	public static final String ALLSIMULATIONS = "toutes les simulations";
	/** First value to be set in the list of actors */
	public static final String ALLACTORS = "tous les acteurs";
	/** First value to be set in the list of relations*/
	public static final String ALLRELATIONS = "toutes les relations";
	
	/** A value to be set in the list of actors */
	public static final String MOYENNE = "moyenne";
	
	/** A value to be set in the list of graphs*/
	public static final String NONE = "none";
	/** A value to be set in the list of graphs*/
	public static final String SATISFACTION = "satisfaction";
	/** A value to be set in the list of graphs*/
	public static final String INFLUENCE = "influence";
	/** A value to be set in the list of graphs*/
	public static final String AIM = "aim";	
	/** A value to be set in the list of graphs*/
	public static final String STATERELATION = "relation state";	
	/** A value to be set in the list of graphs*/
	public static final String ALLVARIABLES = "all variables";
	
	/** raw results loaded from the results_*.txt files, keyed by file name*/
	public HashMap<String,RawResultImpl> rawResult;
	
	/** document and results directory names*/
	public String dirDocName;
	/**
	 * This is the report file name, which is "results.rtf" after a successful load.
	 */
	public String fileDocName;
	/**
	 * This is the directory last passed to loadResults, and getResultsFileName derives its name
	 * from it.
	 */
	public String directoryName;
	
	/**
	 * basic constructor
	 *
	 */
	public ControllerImpl()
	{
		super();
		rawResult=new HashMap<String,RawResultImpl>();
		// The document names stay null until loadResults completes or setDocName is called.
		dirDocName=null;
		fileDocName=null;
		directoryName=null;
	}
	
	/** 
	 * Load all Monte-Carlo results from directory 
	 * @param directoryName directory where the results are stored
	 * @throws WrongFormException 
	 *  
	 */
	@Override
	public void loadResults(String directoryName) throws WrongFormException 
	{
		// The directory is recorded before any file is read, so getResultsFileName uses it even
		// when loading stops partway.
		this.directoryName=directoryName;
		File directory = new File(directoryName);
		File[] listFiles=directory.listFiles();
		// The path must name a readable directory, because listFiles gives null otherwise and this
		// loop then throws NullPointerException.
		for(int i=0;i<listFiles.length;i++)
		{
			String fileName = listFiles[i].getName();
			if(fileName.endsWith(".txt")&&fileName.startsWith("results_"))
			{
				RawResultImpl rawResultImpl=new RawResultImpl(listFiles[i].getAbsolutePath());
				// This skips the 8 characters of "results_" and 3 more, then drops ".txt", so
				// "results_exp12.txt" yields "12". The name needs at least 15 characters, or
				// substring throws.
				String f = fileName.substring(11,fileName.length()-4);
				// The suffix is parsed as a double and truncated, so "12" and "12.0" both give
				// index 12. This runs before the try, so a non-numeric suffix throws
				// NumberFormatException rather than WrongFormException.
				rawResultImpl.indexfile=(int)Double.parseDouble(f);
				try {
					rawResultImpl.readResults_expFile();
					for(int j=0;j<listFiles.length;j++)
					{
						// The parameter file is matched on the same suffix text, so
						// "results_exp12.txt" pairs with "param_exp12.txt". When no such file
						// exists, ReadParam_expFile is simply not called for that result.
						if(listFiles[j].getName().equals("param_exp"+f+".txt"))
						{
							rawResultImpl.ReadParam_expFile(listFiles[j].getAbsolutePath());
						}
					}
					// Results are keyed by the full file name. getObservations offers these keys,
					// and getVariables(String,int,String) looks them up.
					rawResult.put(fileName, rawResultImpl);
				} catch (Exception e) {
					// Any failure while reading either file is reported as WrongFormException.
					// Results already put in the map stay there, and the document names below keep
					// their previous values.
					throw new WrongFormException();
				}
			}
		}
		// This is reached only when every matching file was read. The report then defaults to
		// results.rtf in the results directory.
		dirDocName=directoryName;
		fileDocName="results.rtf";
	}	
	
	/**
	 * get the list of observed situations
	 * @return an array of name observed situations
	 */
	@Override
	public String[] getObservations()
	{
		// The array has one slot per loaded result plus the leading ALLSIMULATIONS entry, so three
		// files give four entries.
		String[] obs=new String[rawResult.size()+1];
		Set<String> keySet = rawResult.keySet();
		Iterator<String> iteratorKey = keySet.iterator();
		obs[0]=ALLSIMULATIONS;
		
		// Keys come in HashMap order, which is neither file order nor experiment order.
		for(int i=1;i<=rawResult.size();i++)
		{
			obs[i]=iteratorKey.next();
		}
		return obs;
	}
	
	/**
	 * get the name of a category of objects (actor or relation) to be analyzed
	 * @param category ACTOR or RELATION
	 * @return an array string name
	 */
	@Override
	public String[] getNameCategory(int category) 
	{
		RawResultImpl obs=rawResult.get(ALLSIMULATIONS); 
		String[] names=(String[])null;
		String[] temp=(String[])null;
		//on travail sur le premier resultat charge
		
			obs=rawResult.values().iterator().next();
	
		// Names come from whichever result the map yields first, because ALLSIMULATIONS is never a
		// key. With nothing loaded, next() throws NoSuchElementException.
		if(category==ACTOR) // actor est une categorie
		{
			// There are two extra slots, ALLACTORS first and MOYENNE last. With 3 actors the array
			// is ALLACTORS, the three names, then MOYENNE.
			names=new String[obs.getNbActors()+2]; // names rajoute toute la liste des acteurs 
			names[0]=ALLACTORS;
			temp=obs.getNameActors();
			int i=0;
			for(i=1;i<names.length-1; i++)
			{
				names[i]=temp[i-1];
			}
			// After the loop i equals names.length-1, which is the last slot.
			names[i]=MOYENNE;
		}

        //si Relation est une categorie
		if(category==RELATION)
		{
			// One extra slot holds ALLRELATIONS at index 0.
			names=new String[obs.getNbRelations()+1];
			names[0]=ALLRELATIONS;
			temp=obs.getNameRelations();
			for(int i=1;i<names.length; i++)
			{
				names[i]=temp[i-1];
			}
			return names;
		}
		// Any category other than ACTOR or RELATION returns null.
		return names;
	}
	
	/**
	 * get the name of variables of the different categories of objects (actor or relation) to be analyzed
	 * given the categories and the name the categorie
	 * @param category ACTOR or RELATION
	 * @param idNameCat
	 * @return an array string name
	 */
	@Override
	public String[] getVariables(int category, String idNameCat) 
	{
		RawResultImpl obs = rawResult.get(ALLSIMULATIONS); 
		String[] names = (String[])null;
		String[] temp = (String[])null;
		//on travail sur le premier resultat charge
		obs = rawResult.values().iterator().next();
	
		// This returns only the fixed variable list, whatever idNameCat is. It still needs at
		// least one loaded result, because the map's first value is fetched above.
		if(category==ACTOR)
		{
			names=new String[4];// 4 differents variables qu'on affecte dans un tableau "name"
			names[0]=ALLVARIABLES; 
			names[1]=SATISFACTION;
			names[2]=INFLUENCE;
			names[3]=AIM;
			//on extrait les differents param acteurs, de la simulation 1 
			temp = obs.getNameVarActors();//sauvegarde ses parametres dans un tableau
		}
		if( category == RELATION)
		{
			names=new String[2];
			names[0]=ALLVARIABLES;
			names[1]=STATERELATION;
			//on extrait les differents param relations, de la simulation 1 
			temp = obs.getNameVarRelations();//sauvegarde ses parametres dans un tableau
		}
		// Any category other than ACTOR or RELATION returns null.
		return names;
	}
	/**
	 * get the name of variables of the different categories of objects (actor or relation) to be analyzed
	 * @param idObs observation
	 * @param category ACTOR or RELATION
	 * @param idNameCat
	 * @return an array string name
	 */
	@Override
	public String[] getVariables(String idObs, int category, String idNameCat) 
	{
		// A name that is not in the map, other than ALLSIMULATIONS, gives null here, and the calls
		// below then throw NullPointerException.
		RawResultImpl obs = rawResult.get(idObs); 
		String[] names = (String[])null;
		String[] tmp = (String[])null;
		//si on choisit toutes les observations, il faut trouver une des observations
		//car il faut obtenir tous les parametres et leurs noms
		//on cherche donc la premiere simulation
		if(idObs.equals(ALLSIMULATIONS))
		{
			// ALLSIMULATIONS is not a key, so the first loaded result supplies the variable names.
			obs=rawResult.values().iterator().next();
		}
	
		if(category==ACTOR)
		{
			// Four fixed entries precede the actor variables. With 5 actor variables the array has
			// 9 entries and tmp[0] lands at index 4.
			names = new String[obs.getNbVarActor()+4];
			names[0] = ALLVARIABLES;
			names[1] = SATISFACTION;
			names[2] = INFLUENCE;
			names[3] = AIM;
			tmp = obs.getNameVarActors();
			for(int i=4;i<names.length;i++)
			{
				names[i]=tmp[i-4];
			}
		}
	
		if(category==RELATION)
		{
			// Two fixed entries precede the relation variables, so tmp[i-2] fills from index 2.
			names=new String[obs.getNbVarRelation()+2];
			names[0]=ALLVARIABLES;
			names[1]=STATERELATION;
			tmp = obs.getNameVarRelations();
			for(int i=2;i<names.length;i++)
			{
				names[i]=tmp[i-2];
			}
		}
		return names;
	}
	
	
	/**
	 * get the result as a chart
	 * @param category 1-> ACTOR
	 *                 2-> RELATION
	 *                 3-> NBSTEPS
	 * @param idNameCat name of the category, ALLACTORS or ALLRELATIONS means all of them are selected
	 * @param idVar name of the variable
	 * @param idGraph identifier of the graph type passed to the graphic generator
	 * @param idEntree variable used as abscissa
	 * @return a JPanel object, or null if the named actor or relation is unknown
	 */
    @Override
    public JPanel getGraphic(int category, String idNameCat, String idVar, String idGraph, String idEntree) 
    {
    	
    	// Each branch below builds one point array per curve, with one point per experiment, and
    	// returns at once. The first matching branch wins, and unmatched combinations fall through
    	// to the empty panel at the end.
    	GraphicGenerator gen = GraphicGeneratorManager.getDefaultGraphicGenerator();
    	// The number of experiments comes from the current organisation, not from the number of
    	// loaded results. Each point array below has that many slots, and slot k is filled from
    	// the result whose indexfile is k.
    	OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    	// A folder lacking one of these indices, e.g. after the number of experiments was raised,
    	// would keep the searches below wrapping round for ever, so it gives the empty panel.
    	Vector<Integer> indexes = new Vector<Integer>();
    	for (RawResultImpl r : rawResult.values()) indexes.add(r.indexfile);
    	for (int k = 0; k < orgNew.getNbExperiences(); k++)
    		if (!indexes.contains(k)) return new JPanel();

        Collection<RawResultImpl> collRawResult=rawResult.values();
        Iterator<RawResultImpl> itRawResult = collRawResult.iterator();
        // Names and counts are read from the first loaded result and used for every experiment, so
        // all results must list the same actors and relations.
        RawResultImpl result = (RawResultImpl)itRawResult.next();//prendre juste le premier element
        String[] nameActors=result.getNameActors();
        String[] nameRelations=result.getNameRelations();
    	int nbActor = result.getNbActors();
    	int nbRelation = result.getNbRelations();
    	// 49 is the character '1'. It stays '1' when idEntree is "num experience" or "nb steps",
    	// and every branch below tests those two strings before it looks at categorie.
    	char categorie = (char)49;
        String temp="";
        String nameActor="";
        String nameParam="";
    	int numActor=0;
    	int numParam = 0;
    	
        
//    	le nb param est dans nameparam (il y aura plusieurs actorsactors possible dans la categorie des acteurs ,
//        ex:"1.acteurA","1.acteurB","1.acteurC",...alors qu'il y a un seul acteur de base
//        cela se retrouve aussi avec les relations
//    	on supprime le chiffre et le point de nameparam pour le stocker dans nameactor.
    	
    	if (!idEntree.equals("num experience") && !idEntree.equals("nb steps"))//si on ne choisit pas le nombre d'experiences en axes ou
    	//si on choisit en axes le nombre de pas de convergence mais cela ne doit pas etre une serie temporelle
    	{
    		// Any other idEntree has the form "<digit>.<name>.<param>". For example,
    		// "1.toto.Scope" gives categorie '1', nameActor "toto" and nameParam "Scope". The
    		// leading digit chooses the parameter table, independently of the category argument.
    		categorie = idEntree.charAt(0);
        	
//        	on traite la condition qui supprime le chiffre categorie et le point nameparam                      
            temp = idEntree.substring(2);//va de 2 a sup
            
            // The name ends at the first dot after the prefix. If no dot follows it, indexOf gives
            // -1 and substring throws StringIndexOutOfBoundsException.
            nameActor = temp.substring(0,temp.indexOf("."));//va de 0(compris) a indexOf(".")(exclu)  
            nameParam = temp.substring(temp.indexOf(".")+1);//va de indexOf(".")+1 a sup
            					//on suppprime le point et on va au nameparam
            
            
//            on recherche l'actor auquel on a affaire (si c'etait toto alors numActor=2)
            for (int i=0;i<nbActor; i++)
            {
            // There is no break, so the last match wins, and an unknown name leaves numActor at 0.
            if (nameActors[i].equals(nameActor))
            {
            	numActor = i;
            }
            }
//            on cherche quel param a etudier ,le but de cette serie de if "else if" est d'attribuer un numero precis au parametre a etudier
//            sachant que pour chaque categorie le classement des params change
            if (categorie == '1')
            {
//            	le numero attribue vaut = le classement des parametres des acteurs en fonction de comment le logiciel les voit
//            	par exemple: un acteur aura comme param 0 oblivion; 1 scope; 2 reward; 3 tenacity ...ainsi de suite
//            	on fait donc ce else if
            	if (idEntree.endsWith("Oblivion"))
            	{
            		numParam = 0;
            	}
            	else
            	{
	            	// An ending that matches none of these leaves numParam at 0, the same column
	            	// as Oblivion.
	            	if (idEntree.endsWith("Scope"))
	            	{
	            		numParam = 1;
	            	}
	            	else if (idEntree.endsWith("Reward"))
	            	{
	            		numParam = 2;
	            	}
	            	else if (idEntree.endsWith("Tenacity"))
	            	{
	            		numParam = 3;
	            	}
	            	else if (idEntree.endsWith("Reactivity"))
	            	{
	            		numParam = 4;
	            	}
	            	else if (idEntree.endsWith("GroupIdentif"))
	            	{
	            		numParam = 5;
	            	}
	            	else if (idEntree.endsWith("ActionRange"))
	            	{
	            		numParam = 6;
	            	}
	            	else if (idEntree.endsWith("Percentage"))
	            	{
	            		numParam = 7;
	            	}
            	}
            }
            else if (categorie == '2')
            {
//            	je fais de meme pour les relations
            	for (int i=0;i<nbRelation;i++)
            	{
            		// For '2' the column is the position of nameParam among the relation names. An
            		// unknown name leaves it at 0.
            		if (nameRelations[i].equals(nameParam))
            		{
            			numParam = i;
            		}
            	}
            }
            else if (categorie == '3')
            {
//          	je fais de meme pour les acteurs
            	for (int i=0;i<nbActor;i++)
            	{
            		// For '3' the column is the position of nameParam among the actor names, so
            		// tabactorsactors is read actor by actor.
            		if (nameActors[i].equals(nameParam))
            		{
            			numParam = i;
            		}
            	}
            }
    		
    	}
    	
    	
    	
    	
        // NBSTEPS with "nb steps" as abscissa matches no branch here or below and ends with the
        // empty panel.
        if (category==NBSTEPS && !idEntree.equals("nb steps"))//on regarde si la categorie est nbsteps et que l'entree n'est pas nb steps
         {
        	
        	Collection<Point2D.Double[]> ptSatisf = new Vector<Point2D.Double[]>();
    		Collection<String> curvesName;
    		
    		
    		
    		
    		curvesName=new Vector<String>(); 
            // le curvesnames = courbe bonhomme
            while (result.indexfile != 0)
            {
                // Scanning starts at the first result. If no result has index 0, next() throws
                // NoSuchElementException.
                result=itRawResult.next();//je recupere tout les results
            }//j'ai trouve l'experience de base
            
            Point2D.Double[] pts = new Point2D.Double[orgNew.getNbExperiences()];
            
            
              if (idEntree.equals("num experience"))
              {
            	  pts[0]= new Point2D.Double(0,result.getmeannbstepconv());
              }
              else
              {
            	  if (categorie == '1')
            	  {
	            	  // The abscissa is the chosen input parameter's value in this experiment, and
	            	  // the ordinate is the mean number of convergence steps.
	            	  pts[0]= new Point2D.Double(result.tabactorsparam[numActor][numParam],result.getmeannbstepconv());
            	  }
            	  else if (categorie == '2')
            	  {
            		  pts[0]= new Point2D.Double(result.tabactorsrelations[numActor][numParam],result.getmeannbstepconv());
            	  }
            	  else if (categorie == '3')
            	  {
            		  pts[0]= new Point2D.Double(result.tabactorsactors[numActor][numParam],result.getmeannbstepconv());
            	  }//else
              }//ela

        
            
        
            for(int k=1;k<orgNew.getNbExperiences();k++)
            {
                // The iterator wraps round to the start when it runs out, so results are found
                // whatever the map order. The search does not end until a result with indexfile
                // equal to k turns up, so every index from 0 to getNbExperiences()-1 must be
                // loaded.
                while(result.indexfile!=k)
                {
                    if(!itRawResult.hasNext())
                    {
                        itRawResult = collRawResult.iterator();
                    }
                    result=itRawResult.next();
                }//je cherche l'experience numero 'k'
                if (idEntree.equals("num experience"))
                {
	                // With "num experience" the abscissa is the index itself, so experiments 0 to
	                // 4 give x = 0 to 4.
	                pts[k]= new Point2D.Double((double)k,result.getmeannbstepconv());
                }
                else
                {
              	  	if (categorie == '1')
              	  	{
  	            	  pts[k]= new Point2D.Double(result.tabactorsparam[numActor][numParam],result.getmeannbstepconv());
              	  	}//if
              	  	else if (categorie == '2')
              	  	{
              		  pts[k]= new Point2D.Double(result.tabactorsrelations[numActor][numParam],result.getmeannbstepconv());
              	  	}//elseif
              	  	else if (categorie == '3')
              	  	{
          		  		pts[k]= new Point2D.Double(result.tabactorsactors[numActor][numParam],result.getmeannbstepconv());
              	  	}//elseif
                }//ela
            }//for
            ptSatisf.add(pts);
        
        	 
        	
        	curvesName.add("nb steps");
      
          // idGraph is passed through unchanged. Curve names and point arrays are paired by
          // position.
          return (gen.getCurves(idGraph,curvesName,ptSatisf));
        	
        	
        	
        }
        
        
        // This branch handles a single actor, so idNameCat must be an actor name. ALLACTORS and
        // MOYENNE have branches of their own further down.
        if ((category==ACTOR)&&(!idNameCat.equals(ALLACTORS)&&(!idNameCat.equals(MOYENNE)))&&(idVar.equals(SATISFACTION)))
        {
            Collection<Point2D.Double[]> ptSatisf = new Vector<Point2D.Double[]>();
    		Collection<String> curvesName;
            curvesName=new Vector<String>(); 
            
            double[] satisf;
            
            int i=0;
            boolean find=false;
            int index=0;   
            while((i<nbActor)&&(!find))
            {
                if(nameActors[i].equals(idNameCat))
                {
                    index=i;
                    find=true;
                }
                i++;
            }
            // An unknown actor name gives null, not an empty panel.
            if(!find)
            {
                return null;
            }
                //c'est l'actor vise
                while(result.indexfile!=0)
                {
                    result=itRawResult.next();
                }
                
                // satisf holds one mean per actor, indexed like nameActors, so index picks the
                // requested actor.
                satisf=result.getmeansatisfaction();
                Point2D.Double[] pts = new Point2D.Double[orgNew.getNbExperiences()];
                
                
                if (idEntree.equals("num experience"))
                {
	                pts[0]= new Point2D.Double(0,satisf[index]);
                }
                else if (idEntree.equals("nb steps"))
                {
                  	  pts[0]= new Point2D.Double(result.getmeannbstepconv(),satisf[index]);
                }
                else
                {
	              	if (categorie == '1') 
	              	{
	            	  pts[0]= new Point2D.Double(result.tabactorsparam[numActor][numParam],satisf[index]);
	              	}
	              	else if (categorie == '2') 
	              	{
	            		  pts[0]= new Point2D.Double(result.tabactorsrelations[numActor][numParam],satisf[index]);
	            	}
	              	else if (categorie == '3') 
	              	{
	            		  pts[0]= new Point2D.Double(result.tabactorsactors[numActor][numParam],satisf[index]);
	            	}//else
              }//ela
                  
            
                for(int k=1;k<orgNew.getNbExperiences();k++)
                {
                    while(result.indexfile!=k)
                    {
                        if(!itRawResult.hasNext())
                        {
                            itRawResult = collRawResult.iterator();
                        }
                        result=itRawResult.next();
                    }
                    // The means are re-read for every experiment because each result carries its
                    // own.
                    satisf=result.getmeansatisfaction();
                    if (idEntree.equals("num experience"))
                    {             
                    pts[k]= new Point2D.Double((double)k,satisf[index]);
                    }
                    else if (idEntree.equals("nb steps"))
                    {		
                    	pts[k]= new Point2D.Double(result.getmeannbstepconv(),satisf[index]);
                    }//if
                    else
                    {
                  	if (categorie == '1') 
                  	{
                	  pts[k]= new Point2D.Double(result.tabactorsparam[numActor][numParam],satisf[index]);
                  	}
                  	else if (categorie == '2') 
                  	{
                		  pts[k]= new Point2D.Double(result.tabactorsrelations[numActor][numParam],satisf[index]);
                	}//elseif
                  	else if (categorie == '3') 
                  	{
                		  pts[k]= new Point2D.Double(result.tabactorsactors[numActor][numParam],satisf[index]);
                	}//elseif
                  }//ela
                }//for k
                
                ptSatisf.add(pts);
                
                curvesName.add(idNameCat);
                
                return(gen.getCurves(idGraph,curvesName,ptSatisf));
        }
        
        
        
        
//      je fais de meme pour influence
        if((category==ACTOR)&&(!idNameCat.equals(ALLACTORS)&&(!idNameCat.equals(MOYENNE)))&&(idVar.equals(INFLUENCE)))
        {
            Collection<Point2D.Double[]> ptInfluencef = new Vector<Point2D.Double[]>();
    		Collection<String> curvesName;
            curvesName=new Vector<String>(); 
            
            double[] influencef;
            
            int i=0;
            boolean find=false;
            int index=0;   
            while((i<nbActor)&&(!find))
            {
                if(nameActors[i].equals(idNameCat))
                {
                    index=i;
                    find=true;
                }
                i++;
            }
            if(!find)
            {
                return null;
            }
                //c'est l'actor
                while(result.indexfile!=0)
                {
                    result=itRawResult.next();
                }
                
                // This follows the same layout as the satisfaction branch, using the mean
                // influence per actor.
                influencef=result.getmeaninfluence();
                Point2D.Double[] pts = new Point2D.Double[orgNew.getNbExperiences()];
                
                if (idEntree.equals("num experience"))
                {
	                pts[0]= new Point2D.Double(0,influencef[index]);
                }
                else if (idEntree.equals("nb steps"))
                {
                  	  pts[0]= new Point2D.Double(result.getmeannbstepconv(),influencef[index]);
                }//if
                else
                {
              	if (categorie == '1') 
              	{
            	  pts[0]= new Point2D.Double(result.tabactorsparam[numActor][numParam],influencef[index]);
              	}
              	else if (categorie == '2') 
              	{
            		  pts[0]= new Point2D.Double(result.tabactorsrelations[numActor][numParam],influencef[index]);
            	}//elseif
              	else if (categorie == '3') 
              	{
            		  pts[0]= new Point2D.Double(result.tabactorsactors[numActor][numParam],influencef[index]);
            	}//elseif
              }//ela
                
            
                for(int k=1;k<orgNew.getNbExperiences();k++)
                {
                    while(result.indexfile!=k)
                    {
                        if(!itRawResult.hasNext())
                        {
                            itRawResult = collRawResult.iterator();
                        }
                        result=itRawResult.next();
                    }
                    influencef=result.getmeaninfluence();
                    if (idEntree.equals("num experience"))
                    {
                    pts[k]= new Point2D.Double((double)k,influencef[index]);
                    }
                    else if (idEntree.equals("nb steps"))	
                    {		
                    	pts[k]= new Point2D.Double(result.getmeannbstepconv(),influencef[index]);
                    }//if
                    else
                    {
                  	if (categorie == '1') 
                  	{
                	  pts[k]= new Point2D.Double(result.tabactorsparam[numActor][numParam],influencef[index]);
                  	}
                  	else if (categorie == '2') 
                  	{
                		  pts[k]= new Point2D.Double(result.tabactorsrelations[numActor][numParam],influencef[index]);
                	}//elseif
                  	else if (categorie == '3') 
                  	{
                		  pts[k]= new Point2D.Double(result.tabactorsactors[numActor][numParam],influencef[index]);
                	}//elseif
                  }//ela
                }//for
                
                ptInfluencef.add(pts);
                
                curvesName.add(idNameCat);
                
                return(gen.getCurves(idGraph,curvesName,ptInfluencef));
        }
        
        

        
        
//      je fais de meme pour aim


            if((category==ACTOR)&&(!idNameCat.equals(ALLACTORS)&&(!idNameCat.equals(MOYENNE)))&&(idVar.equals(AIM)))
            {

                Collection<Point2D.Double[]> ptAimf = new Vector<Point2D.Double[]>();
        		Collection<String> curvesName;
                curvesName=new Vector<String>(); 
                
                double[] aimf;
                
                int i=0;
                boolean find=false;
                int index=0;   
                while((i<nbActor)&&(!find))
                {
                    if(nameActors[i].equals(idNameCat))
                    {
                        index=i;
                        find=true;
                    }
                    i++;
                }
                if(!find)
                {
                    return null;
                }
                    //c'est l'actor          
                    while(result.indexfile!=0)
                    {
                        result=itRawResult.next();
                    }
                    
                    // This follows the same layout as the satisfaction branch, using the mean aim
                    // per actor.
                    aimf=result.getmeanaim();
                    Point2D.Double[] pts = new Point2D.Double[orgNew.getNbExperiences()];
                    

                    if (idEntree.equals("num experience"))
                    {
    	                pts[0]= new Point2D.Double(0,aimf[index]);
                    }
                    else if (idEntree.equals("nb steps"))
                    {
                    	pts[0]= new Point2D.Double(result.getmeannbstepconv(),aimf[index]);
                    }//if
                    else
                    {
                  	if (categorie == '1') 
                  	{
                	  pts[0]= new Point2D.Double(result.tabactorsparam[numActor][numParam],aimf[index]);
                  	}
                  	else if (categorie == '2') 
                  	{
                		pts[0]= new Point2D.Double(result.tabactorsrelations[numActor][numParam],aimf[index]);
                	}//elseif
                  	else if (categorie == '3') 
                  	{
                		pts[0]= new Point2D.Double(result.tabactorsactors[numActor][numParam],aimf[index]);
                	}//elseif
                  }//ela
                    

                    
                
                    for(int k=1;k<orgNew.getNbExperiences();k++)
                    {
                        while(result.indexfile!=k)
                        {
                            if(!itRawResult.hasNext())
                            {
                                itRawResult = collRawResult.iterator();
                            }
                            result=itRawResult.next();
                        }
                        aimf=result.getmeanaim();
                        if (idEntree.equals("num experience"))
                        {
                        pts[k]= new Point2D.Double((double)k,aimf[index]);
                        }
                        else if (idEntree.equals("nb steps"))
                        {
                        	pts[k]= new Point2D.Double(result.getmeannbstepconv(),aimf[index]);
                        }//if
                        else
                        {
                      	if (categorie == '1') 
                      	{
                    	  pts[k]= new Point2D.Double(result.tabactorsparam[numActor][numParam],aimf[index]);
                      	}
                      	else if (categorie == '2') 
                      	{
                    		pts[k]= new Point2D.Double(result.tabactorsrelations[numActor][numParam],aimf[index]);
                    	}//elseif
                      	else if (categorie == '3') 
                      	{
                    		pts[k]= new Point2D.Double(result.tabactorsactors[numActor][numParam],aimf[index]);
                    	}//elseif
                      }//ela
                    }
                    
                    ptAimf.add(pts);
                    
                    curvesName.add(idNameCat);
                    
                    return(gen.getCurves(idGraph,curvesName,ptAimf));
            }//if category
                  
      
            
            
	        
            
//          je fais de meme
            if((category==ACTOR)&&(idNameCat.equals(MOYENNE))&&(idVar.equals(SATISFACTION)))
            {

                // For MOYENNE each experiment gives a single ordinate from gettotalsat, with no
                // actor index, so numActor only matters for the abscissa.
                Collection<Point2D.Double[]> ptSatisf = new Vector<Point2D.Double[]>();
        		Collection<String> curvesName;
                curvesName=new Vector<String>(); 
                
                
                while(result.indexfile!=0)
                {
                    result=itRawResult.next();
                }
                
                Point2D.Double[] pts = new Point2D.Double[orgNew.getNbExperiences()];
                

                if (idEntree.equals("num experience"))
                {
	                pts[0]= new Point2D.Double(0,result.gettotalsat());
                }
                else if (idEntree.equals("nb steps"))
                {
                	pts[0]= new Point2D.Double(result.getmeannbstepconv(),result.gettotalsat());
                }//if
                else
                {
              	if (categorie == '1') 
              	{
            	  pts[0]= new Point2D.Double(result.tabactorsparam[numActor][numParam],result.gettotalsat());
              	}
              	else if (categorie == '2') 
              	{
            		pts[0]= new Point2D.Double(result.tabactorsrelations[numActor][numParam],result.gettotalsat());
            	}//elseif
              	else if (categorie == '3') 
              	{
            		pts[0]= new Point2D.Double(result.tabactorsactors[numActor][numParam],result.gettotalsat());
            	}//elseif
              }//ela
                
                
                for(int k=1;k<orgNew.getNbExperiences();k++)
                {
                    while(result.indexfile!=k)
                    {
                        if(!itRawResult.hasNext())
                        {
                            itRawResult = collRawResult.iterator();
                        }
                        result=itRawResult.next();
                    }
                    if (idEntree.equals("num experience"))
                    {
                    pts[k]= new Point2D.Double((double)k,result.gettotalsat());
                    }
                    else if (idEntree.equals("nb steps"))
                    {
                    	pts[k]= new Point2D.Double(result.getmeannbstepconv(),result.gettotalsat());
                    }//if
                    else
                    {
                  	if (categorie == '1') 
                  	{
                	  pts[k]= new Point2D.Double(result.tabactorsparam[numActor][numParam],result.gettotalsat());
                  	}
                  	else if (categorie == '2') 
                  	{
                		pts[k]= new Point2D.Double(result.tabactorsrelations[numActor][numParam],result.gettotalsat());
                	}//elseif
                  	else if (categorie == '3') 
                  	{
                		pts[k]= new Point2D.Double(result.tabactorsactors[numActor][numParam],result.gettotalsat());
                	}//elseif
                  }//ela
                }
                
                ptSatisf.add(pts);
                
                curvesName.add(idNameCat);
                
                return(gen.getCurves(idGraph,curvesName,ptSatisf));
            }
            
            
            
            
            
            
//            je fais de meme
            if((category==ACTOR)&&(idNameCat.equals(MOYENNE))&&(idVar.equals(INFLUENCE)))
            {
                // For MOYENNE the ordinate is gettotalinf for each experiment, with no actor
                // index.
                Collection<Point2D.Double[]> ptInfluencef = new Vector<Point2D.Double[]>();
        		Collection<String> curvesName;
                curvesName=new Vector<String>(); 
                
                while(result.indexfile!=0)
                {
                    result=itRawResult.next();
                }
                
                Point2D.Double[] pts = new Point2D.Double[orgNew.getNbExperiences()];
                

                if (idEntree.equals("num experience"))
                {
	                pts[0]= new Point2D.Double(0,result.gettotalinf());
                }
                else if (idEntree.equals("nb steps"))
                {
                	pts[0]= new Point2D.Double(result.getmeannbstepconv(),result.gettotalinf());
                }//if
                else
                {
              	if (categorie == '1') 
              	{
            	  pts[0]= new Point2D.Double(result.tabactorsparam[numActor][numParam],result.gettotalinf());
              	}
              	else if (categorie == '2') 
              	{
            		pts[0]= new Point2D.Double(result.tabactorsrelations[numActor][numParam],result.gettotalinf());
            	}//elseif
              	else if (categorie == '3') 
              	{
            		pts[0]= new Point2D.Double(result.tabactorsactors[numActor][numParam],result.gettotalinf());
            	}//elseif
              }//ela
                

                
                
                for(int k=1;k<orgNew.getNbExperiences();k++)
                {
                    while(result.indexfile!=k)
                    {
                        if(!itRawResult.hasNext())
                        {
                            itRawResult = collRawResult.iterator();
                        }
                        result=itRawResult.next();
                    }
                    if (idEntree.equals("num experience"))
                    {
                    pts[k]= new Point2D.Double((double)k,result.gettotalinf());
                    }
                    else if (idEntree.equals("nb steps"))
                    {
                    	pts[k]= new Point2D.Double(result.getmeannbstepconv(),result.gettotalinf());
                    }//if
                    else
                    {
                  	if (categorie == '1') 
                  	{
                	  pts[k]= new Point2D.Double(result.tabactorsparam[numActor][numParam],result.gettotalinf());
                  	}
                  	else if (categorie == '2') 
                  	{
                		pts[k]= new Point2D.Double(result.tabactorsrelations[numActor][numParam],result.gettotalinf());
                	}//elseif
                  	else if (categorie == '3') 
                  	{
                		pts[k]= new Point2D.Double(result.tabactorsactors[numActor][numParam],result.gettotalinf());
                	}//elseif
                  }//ela
                }
                
                ptInfluencef.add(pts);

                curvesName.add(idNameCat);
                
                return(gen.getCurves(idGraph,curvesName,ptInfluencef));
            }
            
            
            
            
            
//            je fais de meme
            if((category==ACTOR)&&(idNameCat.equals(MOYENNE))&&(idVar.equals(AIM)))
            {

                // For MOYENNE the ordinate is gettotalaim for each experiment, with no actor
                // index.
                Collection<Point2D.Double[]> ptAimf = new Vector<Point2D.Double[]>();
        		Collection<String> curvesName;
                curvesName=new Vector<String>(); 
                
                while(result.indexfile!=0)
                {
                    result=itRawResult.next();
                }
                
                Point2D.Double[] pts = new Point2D.Double[orgNew.getNbExperiences()];

                if (idEntree.equals("num experience"))
                {
	                pts[0]= new Point2D.Double(0,result.gettotalaim());
                }
                else if (idEntree.equals("nb steps"))
                {
                	pts[0]= new Point2D.Double(result.getmeannbstepconv(),result.gettotalaim());
                }//if
                else
                {
              	if (categorie == '1') 
              	{
            	  pts[0]= new Point2D.Double(result.tabactorsparam[numActor][numParam],result.gettotalaim());
              	}
              	else if (categorie == '2') 
              	{
            		pts[0]= new Point2D.Double(result.tabactorsrelations[numActor][numParam],result.gettotalaim());
            	}//elseif
              	else if (categorie == '3') 
              	{
            		pts[0]= new Point2D.Double(result.tabactorsactors[numActor][numParam],result.gettotalaim());
            	}//elseif
              }//ela
                
                
                for(int k=1;k<orgNew.getNbExperiences();k++)
                {
                    while(result.indexfile!=k)
                    {
                        if(!itRawResult.hasNext())
                        {
                            itRawResult = collRawResult.iterator();
                        }
                        result=itRawResult.next();
                    }
                    if (idEntree.equals("num experience"))
                    {
                    pts[k]= new Point2D.Double((double)k,result.gettotalaim());
                    }
                    else if (idEntree.equals("nb steps"))
                    {
                    	pts[k]= new Point2D.Double(result.getmeannbstepconv(),result.gettotalaim());
                    }//if
                    else
                    {
                  	if (categorie == '1') 
                  	{
                	  pts[k]= new Point2D.Double(result.tabactorsparam[numActor][numParam],result.gettotalaim());
                  	}
                  	else if (categorie == '2') 
                  	{
                		pts[k]= new Point2D.Double(result.tabactorsrelations[numActor][numParam],result.gettotalaim());
                	}//elseif
                  	else if (categorie == '3') 
                  	{
                		pts[k]= new Point2D.Double(result.tabactorsactors[numActor][numParam],result.gettotalaim());
                	}//elseif
                  }//ela
                }
                
                ptAimf.add(pts);

                curvesName.add(idNameCat);
                
                return(gen.getCurves(idGraph,curvesName,ptAimf));
            }

       
// Representation des valeurs de l'etat d'une relation en fonction des experiences

            if ((category==RELATION)&&(!idNameCat.equals(ALLRELATIONS))&&(idVar.equals(STATERELATION)))
            {
                Collection<Point2D.Double[]> ptRelation = new Vector<Point2D.Double[]>();
        		Collection<String> curvesName;
                curvesName=new Vector<String>(); 
                
                double[] relation2;
                
                int i=0;
                boolean find=false;
                int index=0;  
                while((i<nbRelation)&&(!find))
                {
                    if(nameRelations[i].equals(idNameCat))
                    {
                        index=i;
                        find=true;
                    }
                    i++;
                }
                // An unknown relation name gives null, not an empty panel.
                if(!find)
                {
                    return null;
                }
                    //c'est la relation
                    while(result.indexfile!=0)
                    {
                        result=itRawResult.next();
                    }      
                    // This holds one mean state per relation, indexed like nameRelations.
                    relation2=result.getmeanstaterelation();
                    
                    Point2D.Double[] pts2 = new Point2D.Double[orgNew.getNbExperiences()];
                    
                    if (idEntree.equals("num experience"))
                    {
    	                pts2[0]= new Point2D.Double(0,relation2[index]);
                    }
                    else if (idEntree.equals("nb steps"))
                    {
                    	pts2[0]= new Point2D.Double(result.getmeannbstepconv(),relation2[index]);
                    }//if
                    else
                    {
                  	if (categorie == '1') 
                  	{
                	  pts2[0]= new Point2D.Double(result.tabactorsparam[numActor][numParam],relation2[index]);
                  	}
                  	else if (categorie == '2') 
                  	{
                		pts2[0]= new Point2D.Double(result.tabactorsrelations[numActor][numParam],relation2[index]);
                	}//elseif
                  	else if (categorie == '3') 
                  	{
                		pts2[0]= new Point2D.Double(result.tabactorsactors[numActor][numParam],relation2[index]);
                	}//elseif
                  }//ela
                    
                    
                
                    for(int k=1;k<orgNew.getNbExperiences();k++)
                    {
                        while(result.indexfile!=k)
                        {
                            if(!itRawResult.hasNext())
                            {
                                itRawResult = collRawResult.iterator();
                            }
                            result=itRawResult.next();
                        }
                        relation2=result.getmeanstaterelation();
                        if (idEntree.equals("num experience"))
                        {
                        pts2[k]= new Point2D.Double((double)k,relation2[index]);
                        }
                        else if (idEntree.equals("nb steps"))
                        {
                        	pts2[k]= new Point2D.Double(result.getmeannbstepconv(),relation2[index]);
                        }//if
                        else
                        {
                      	if (categorie == '1') 
                      	{
                    	  pts2[k]= new Point2D.Double(result.tabactorsparam[numActor][numParam],relation2[index]);
                      	}
                      	else if (categorie == '2') 
                      	{
                    		pts2[k]= new Point2D.Double(result.tabactorsrelations[numActor][numParam],relation2[index]);
                    	}//elseif
                      	else if (categorie == '3') 
                      	{
                    		pts2[k]= new Point2D.Double(result.tabactorsactors[numActor][numParam],relation2[index]);
                    	}//elseif
                      }//ela
                    }
                    
                    curvesName.add(idNameCat);
                    ptRelation.add(pts2);
                    return(gen.getCurves(idGraph,curvesName,ptRelation));
              
            }
        
            
            
            
// Affichage simultane des courbes representant tous les etats des relations selon les experiences

            if ((category==RELATION)&&(idNameCat.equals(ALLRELATIONS))&&(idVar.equals(STATERELATION)))
            {
                Collection<String> curvesName = new Vector<String>();
                Collection<Point2D.Double[]> ptEtatRel=new Vector<Point2D.Double[]>();

                double[] valrelationstate;
                
                Point2D.Double[] pts;
            
                int nbRelations;
            
                // There is one curve per relation, named by nameRelations[j], and each curve
                // repeats the full scan over the experiments.
                nbRelations = result.getNbRelations();

                for(int j=0;j<nbRelations;j++)// on peut avoir toutes les relations dans le graphe
                {
                    // The iterator is reset for every relation because the previous curve left it
                    // at its last experiment. Without the reset, the scan for index 0 could run
                    // off the end.
                    itRawResult = collRawResult.iterator();
                    while(result.indexfile!=0)// on parcourt les experiences pour trouver l'experience numero zero
                    {
                        result=itRawResult.next();
                    }
                
                    pts = new Point2D.Double[orgNew.getNbExperiences()];// on cree une liste d'additionneur que l'on va initialiser par l'experience de base

                    for(int i=0;i<orgNew.getNbExperiences();i++)
                    {
                        while(result.indexfile!=i)
                        {
                            if(!itRawResult.hasNext())
                            {
                                itRawResult = collRawResult.iterator();
                            }
                            result=itRawResult.next();
                        }
                        valrelationstate=result.getmeanstaterelation();
                        if (idEntree.equals("num experience"))
                        {
                        pts[i] = new Point2D.Double(i,valrelationstate[j]);
                        }
                        else if (idEntree.equals("nb steps"))
                        {
                        pts[i] = new Point2D.Double(result.getmeannbstepconv(),valrelationstate[j]);
                        }//if
                        else
                        {
                      	if (categorie == '1') 
                      	{
                    	  pts[i] = new Point2D.Double(result.tabactorsparam[numActor][numParam],valrelationstate[j]);
                      	}
                      	else if (categorie == '2') 
                      	{
                    	  pts[i] = new Point2D.Double(result.tabactorsrelations[numActor][numParam],valrelationstate[j]);
                    	}//elseif
                      	else if (categorie == '3') 
                      	{
                    	  pts[i] = new Point2D.Double(result.tabactorsactors[numActor][numParam],valrelationstate[j]);
                    	}//elseif
                      }//ela
                    }
                    
                    ptEtatRel.add(pts);
                    // Names and curves are added in step, so the j-th name labels the j-th curve.
                    curvesName.add(nameRelations[j]);
                    
                }
                
                return(gen.getCurves(idGraph,curvesName,ptEtatRel));
            }
            
            
            
            

            
// Affichage simultane des courbes representant la satisfaction de tous les acteurs selon les experiences
             if ((category==ACTOR)&&(idNameCat.equals(ALLACTORS))&&(idVar.equals(SATISFACTION)))
             {
                 Collection<Point2D.Double[]> ptEtatRel=new Vector<Point2D.Double[]>();
         		Collection<String> curvesName;
                 curvesName=new Vector<String>(); 

                 double[] valactorsat;
                 
                 Point2D.Double[] pts;
                 
                 int nbActors;
                 
                 nbActors=result.getNbActors();
                 
                 for(int j=0;j<nbActors;j++)// on peut avoir tous les acteurs dans le graphe
                 {
                     // The iterator is reset, but result still holds the last experiment of the
                     // previous curve. The wrap-round search below goes back to index 0 when i is
                     // 0.
                     itRawResult = collRawResult.iterator();
                     
                     pts = new Point2D.Double[orgNew.getNbExperiences()];// on cree une liste d'additionneur que l'on va initialiser par l'experience de base

                     for(int i=0;i<orgNew.getNbExperiences();i++)
                     {
                         while(result.indexfile!=i)
                         {
                             if(!itRawResult.hasNext())
                             {
                                 itRawResult = collRawResult.iterator();
                             }
                             result=itRawResult.next();
                         }
                         valactorsat=result.getmeansatisfaction();
                         if (idEntree.equals("num experience"))
                         {
                         pts[i] = new Point2D.Double(i,valactorsat[j]);
                         }
                         else if (idEntree.equals("nb steps"))
                         {
                         pts[i] = new Point2D.Double(result.getmeannbstepconv(),valactorsat[j]);
                         }//if
                         else
                         {
                       	if (categorie == '1') 
                       	{
                     	  pts[i] = new Point2D.Double(result.tabactorsparam[numActor][numParam],valactorsat[j]);
                       	}
                       	else if (categorie == '2') 
                       	{
                     	  pts[i] = new Point2D.Double(result.tabactorsrelations[numActor][numParam],valactorsat[j]);
                     	}//elseif
                       	else if (categorie == '3') 
                       	{
                     	  pts[i] = new Point2D.Double(result.tabactorsactors[numActor][numParam],valactorsat[j]);
                     	}//elseif
                       }//ela
                     }
                     
                     ptEtatRel.add(pts);
                     curvesName.add(nameActors[j]);
                     
                 }
                 
                 return(gen.getCurves(idGraph,curvesName,ptEtatRel));
             }
                 
             
             
             
             
// Affichage simultane des courbes representant l'influence de tous les acteurs selon les experiences

             if ((category==ACTOR)&&(idNameCat.equals(ALLACTORS))&&(idVar.equals(INFLUENCE)))
             {
                 Collection<Point2D.Double[]> ptEtatRel=new Vector<Point2D.Double[]>();
         		Collection<String> curvesName;
                 curvesName=new Vector<String>(); 

                 double[] valactorinf;
                 
                 Point2D.Double[] pts;
             
                 int nbActors;
             
                 nbActors = result.getNbActors();

                 for(int j=0;j<nbActors;j++)// on peut avoir tous les acteurs dans le graphe
                 {
                     itRawResult = collRawResult.iterator();
                 
                     pts = new Point2D.Double[orgNew.getNbExperiences()];// on cree une liste d'additionneur que l'on va initialiser par l'experience de base

                     for(int i=0;i<orgNew.getNbExperiences();i++)
                     {
                         while(result.indexfile!=i)
                         {
                             if(!itRawResult.hasNext())
                             {
                                 itRawResult = collRawResult.iterator();
                             }
                             result=itRawResult.next();
                         }
                         valactorinf=result.getmeaninfluence();
                         if (idEntree.equals("num experience"))
                         {
                         pts[i] = new Point2D.Double(i,valactorinf[j]);
                         }
                         else if (idEntree.equals("nb steps"))
                         {
                         pts[i] = new Point2D.Double(result.getmeannbstepconv(),valactorinf[j]);
                         }//if
                         else
                         {
                       	if (categorie == '1') 
                       	{
                     	  pts[i] = new Point2D.Double(result.tabactorsparam[numActor][numParam],valactorinf[j]);
                       	}
                       	else if (categorie == '2') 
                       	{
                     	  pts[i] = new Point2D.Double(result.tabactorsrelations[numActor][numParam],valactorinf[j]);
                     	}//elseif
                       	else if (categorie == '3') 
                       	{
                     	  pts[i] = new Point2D.Double(result.tabactorsactors[numActor][numParam],valactorinf[j]);
                     	}//elseif
                       }//ela
                     }
                     
                     ptEtatRel.add(pts);
                     curvesName.add(nameActors[j]);
                     
                 }
                 
                 return(gen.getCurves(idGraph,curvesName,ptEtatRel));
             }        
        
             
             
// Affichage simultane des courbes representant l'achievement de tous les acteurs selon les experiences

             if ((category==ACTOR)&&(idNameCat.equals(ALLACTORS))&&(idVar.equals(AIM)))
             {
                 Collection<Point2D.Double[]> ptEtatRel=new Vector<Point2D.Double[]>();
         		Collection<String> curvesName;
                 curvesName=new Vector<String>(); 

                 double[] valactoraim;
                 
                 Point2D.Double[] pts;
             
                 int nbActors;
             
                 nbActors=result.getNbActors();

                 for(int j=0;j<nbActors;j++)// on peut avoir tous les acteurs dans le graphe
                 {
                     itRawResult = collRawResult.iterator();
                     
                     pts = new Point2D.Double[orgNew.getNbExperiences()];// on cree une liste d'additionneur que l'on va initialiser par l'experience de base

                     for(int i=0;i<orgNew.getNbExperiences();i++)
                     {
                         while(result.indexfile!=i)
                         {
                             if(!itRawResult.hasNext())
                             {
                                 itRawResult = collRawResult.iterator();
                             }//if
                             result=itRawResult.next();
                         }//while
                         valactoraim=result.getmeanaim();
                         if (idEntree.equals("num experience"))
                         {
                         pts[i] = new Point2D.Double(i,valactoraim[j]);
                         }
                         else if (idEntree.equals("nb steps"))
                         {
                         pts[i] = new Point2D.Double(result.getmeannbstepconv(),valactoraim[j]);
                         }//if
                         else
                         {
                       	if (categorie == '1') 
                       	{
                     	  pts[i] = new Point2D.Double(result.tabactorsparam[numActor][numParam],valactoraim[j]);
                       	}
                       	else if (categorie == '2') 
                       	{
                     	  pts[i] = new Point2D.Double(result.tabactorsrelations[numActor][numParam],valactoraim[j]);
                     	}//elseif
                       	else if (categorie == '3') 
                       	{
                     	  pts[i] = new Point2D.Double(result.tabactorsactors[numActor][numParam],valactoraim[j]);
                     	}//elseif
                       }//ela
                     }//for
                     
                     ptEtatRel.add(pts);
                     curvesName.add(nameActors[j]);                    
                 }//for
                        
                 
                 return(gen.getCurves(idGraph,curvesName,ptEtatRel));
             }//if                     
             
             // This is reached by any other combination, such as ALLVARIABLES or an unhandled
             // category. Callers get an empty panel rather than null.
             return new JPanel();             
    }
    
    /**
     * get the current directory
     * @return a string name of the current directory
     */
	@Override
	public String getCurrentDir()
	{
		// This is null until loadResults completes or setDocName is called.
		return dirDocName;
	}
	
    /**
     * get the current file name
     * @return a string name of the file
     */
	@Override
	public String getFileResultName()
	{
		return fileDocName;
	}
	
	/**
	 * set Document name
	 * @param dirName
	 * @param fileName
	 */
	@Override
	public void setDocName(String dirName, String fileName)
	{
		// These override the directory and file set by loadResults, and neither value is checked.
		dirDocName=dirName;
		fileDocName=fileName;
	}

	/**
	 * get result file name
	 * @return file name
	 */
	@Override
	public String getResultsFileName() {
		// The backslash separator is tried first and the slash only if there is none. Both
		// "C:\runs\exp4" and "/data/exp4" give "results_exp4.txt", and a trailing separator gives
		// "results_.txt". This throws NullPointerException before loadResults, since directoryName
		// is still null.
		int index = directoryName.lastIndexOf("\\");
		if(index == -1)
		{
			index = directoryName.lastIndexOf("/");
		}
		String dir = directoryName.substring(index+1);
		return "results_"+dir+".txt";
	}	
	
	/**
	 * add a graph to the current report
	 * @param graph a graph in JPanel format
	 * @param title title to be associated to the graph
	 * @param comment comment to be added after the graph
	 */
	@Override
	public void addGraphToReport(JPanel graph, String title, String comment) 
	{
		// Each report entry is a three-slot array, with the image at 0, the title at 1 and the
		// comment at 2.
		Object[] temp = new Object[3];
		temp[0] = getImage(graph);
		temp[1] = title;
		temp[2]= comment;
		
		// Entries go to a static list on RTFReports, so they are not tied to this controller and
		// are kept in call order.
		RTFReports.sensiSynImages.add(temp);
	}
	  
}

package input.sensitiveness;

import input.WrongFormException;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class ExperimentPlanImpl implements ExperimentPlan {

	/**
	 * Both maps use the experiment name cut from the file name. XML names lose their first 6
	 * characters, text names their first 8, and both lose the last 4. "xxxxxxE1.xml" and
	 * "yyyyyyyyE1.txt" both give "E1", so getValue and getOutputValue take the same name.
	 */
	public HashMap<String,Experiment> experimentPlan=new HashMap<String,Experiment>();
	public HashMap<String, Parameters> parameterPlan=new HashMap<String, Parameters> ();
	
	

	/**
	 * Load the experiment data and the parameters of what was launched
	 * previously
	 * 
	 * @param directoryName
	 *            : is the path of the directory
	 * @throws IOException : the directory path is wrong
	 * @throws WrongFormException : a file is not formatted as it should
	 */
	public void loadResults(String directoryName) throws WrongFormException, IOException {

		File directory = new File(directoryName);
		if (!directory.exists())
			throw new IOException("Wrong directory path :" + directoryName + " does not exist");
		if (!directory.isDirectory())
			throw new IOException("Wrong directory path :" + directoryName + " is not a directory");
		File[] listFiles = directory.listFiles();

		for (int i = 0; i < listFiles.length; i++) {
			String nameFile = listFiles[i].getName();

			
			// Matches the ending without a dot, and other files are skipped. A file whose key is
			// already present replaces the earlier entry.
			if (nameFile.endsWith("xml")) {
				Parameters param= new Parameters();
				try {
					param.loadParameters(listFiles[i].getAbsolutePath());
					parameterPlan.put(nameFile.substring(6, nameFile.length() - 4), param);
				} catch (Exception e) {
					throw new WrongFormException("Error in reading XML param file: " + nameFile);
				}
				
				
			} else if (nameFile.endsWith("txt")) {
				// The file is opened before the try, so FileNotFoundException passes through as an
				// IOException. Text names shorter than 12 characters make substring throw.
				Experiment exp = new Experiment(listFiles[i].getAbsolutePath());
				try {
					exp.getDatas();
					experimentPlan.put(nameFile.substring(8,nameFile.length()-4), exp);
				} catch (WrongFormException w) {
					throw w;
				}

			}
		}
	}
	
	
	public HashMap<String,Experiment> getExperimentPlan(){
		return experimentPlan;
	}
	

	/**
	 * Give the list of all the Variable names
	 */
	public String[] getVariableNames() {
		
		Collection<Parameters> collParam = parameterPlan.values();
		Iterator<Parameters> itParam = collParam.iterator();
		// Names come from one parameter file only, the first in map order, so all files are
		// expected to share the same keys. With no XML file loaded, next() throws
		// NoSuchElementException.
		Parameters param = itParam.next();
		HashMap<String,Double> hashParam=param.getParameters();
		Set<String> keySet = hashParam.keySet();	
		Iterator<String> iteratorKey = keySet.iterator();
		String[] variableNames = new String[hashParam.size()];
		
		
		for (int i=0;i<hashParam.size();i++) {
			variableNames[i]=iteratorKey.next();
		}
		return variableNames;
	}
	
	
	/**
	 * Give the list of experiment names
	 * 
	 * @return list of experiments name
	 */
	public String[] getExpNames() {
		String[] expName = new String[experimentPlan.size()];
		Set<String> keySet = experimentPlan.keySet();	
		Iterator<String> iteratorKey = keySet.iterator();
		for (int i=0;i<experimentPlan.size();i++) {
			expName[i]= iteratorKey.next();
		}
		return expName;
	}
	
	
	public boolean isVariable(String var){
		String[] varName = getVariableNames();
		boolean res = false;
		for(int i=0;!res&&i<varName.length;i++)
		{
			if(var.equals(varName[i]))
			{
				res = true;
			}
		}
		return res;
	}
		
	/**
	 * Give the value of a variable for an experiment
	 * @param variable : variable name
	 * @param exp : experiment name
	 * @return double value
	 */
	public double getValue(String variable, String exp, Correspondence corresp) throws Exception {
		Parameters param;
		param = (Parameters) parameterPlan.get(exp);
		if (param != null) {
			// A new name is translated to its old name. Names without a correspondence are looked
			// up as given.
			String str=corresp.get(variable);
			if (str==null) str=variable;
			return param.getValue(str);
		} else
			throw new Exception(exp + " is not the name of an experiment");
	}

	
	/**
	 * give the name of all the output variable
	 * @return list of output variable names
	 */
	public String[] getOutputNames() {
		Collection<Experiment> collParam = experimentPlan.values();
		Iterator<Experiment> itParam = collParam.iterator();
		// As in getVariableNames, this needs at least one text file and reads the keys of an
		// arbitrary one.
		Experiment exp = itParam.next();
		HashMap<String,Double> hashExp=exp.getExperiment();
		Set<String> keySet = hashExp.keySet();	
		Iterator<String> iteratorKey = keySet.iterator();
		String[] outputNames = new String[hashExp.size()];
		
		for (int i=0;i<hashExp.size();i++) {
			outputNames[i]=iteratorKey.next();
		}
		return outputNames;
		
	}
	
	
	/**
	 * Give the value of an output variable for an experiment
	 * @param expName : name of an experiment
	 * @param outputName : name of an output variable
	 * @return double : the value of the variable
	 */
	public double getOutputValue(String expName, String outputName) throws Exception

	{
		Experiment experiment;
		experiment = (Experiment) experimentPlan.get(expName);
		
		if (experiment != null) {
			return experiment.getOutputValue(outputName);
		} else
			throw new Exception(expName + " is not the name of an experiment");
	}
}

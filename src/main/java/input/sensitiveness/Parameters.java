/*
 * Loads one parameter XML file into a flat map from generated names to double values.
 * loadParameters checks the file with ValidatorXML and unmarshals it through the JiBX binding for
 * ParametersSetFake. It then copies each group of entries into the map under a key made of a fixed
 * prefix followed by the entry's names. getValue later reads that map back by key.
 */
package input.sensitiveness;

import input.unmarshalling.FrequencyFake;
import input.unmarshalling.InitExchTermFake;
import input.unmarshalling.LowerBoundFake;
import input.unmarshalling.ParametersSetFake;
import input.unmarshalling.PerseveranceFake;
import input.unmarshalling.SolidarityFake;
import input.unmarshalling.StakeFake;
import input.unmarshalling.UpperBoundFake;
import input.unmarshalling.ValidatorXML;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

import org.jibx.runtime.BindingDirectory;
import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class Parameters {

	/**
	 * Keys join a prefix and names with no separator: a stake for relation R1 and actor A becomes
	 * stakeR1A. Repeated loads add to the same map, and a repeated key keeps the last value
	 * written.
	 */
	private HashMap<String, Double> parameters = new HashMap<String, Double>();

	public HashMap<String,Double> getParameters() {
		return parameters;
	}
	
	/**
	 * load the parameters values from the indicated file
	 * 
	 * @param path
	 *            is the path to the XML file for the parameters
	 * @throws JiBXException
	 *             if I can't read the XML file
	 * @throws IOException
	 *             if the path is not good or I can't open the file
	 */
	public void loadParameters(String path) throws JiBXException, IOException

	{
		ValidatorXML validator;
		validator = new ValidatorXML(path);
		// A file the validator rejects is skipped without any exception, and the map is left as it
		// was.
		if (validator.isValid()) {
			IBindingFactory paramfact = BindingDirectory.getFactory(ParametersSetFake.class);
			IUnmarshallingContext paramUnm = paramfact.createUnmarshallingContext();
			FileInputStream in = new FileInputStream(path);
			ParametersSetFake param;
			try {
				param = (ParametersSetFake) paramUnm.unmarshalDocument(in, null);
			} finally {
				// The stream is closed even when unmarshalling throws; the JiBXException then
				// propagates to the caller.
				in.close();
			}

			Vector<StakeFake> stakes = param.getStakes();
			// A null list adds nothing for its group.
			if (stakes != null) {
				for (int i = 0; i < stakes.size(); i++) {
					StakeFake stake = stakes.get(i);
					parameters.put("stake" + stake.getRelationName() + stake.getActorName(), new Double(stake.getValue()));
				}
			}

			Vector<SolidarityFake> solidarities = param.getSolidarities();
			if (solidarities != null) {
				for (int i = 0; i < solidarities.size(); i++) {
					SolidarityFake solidarity = solidarities.get(i);
					parameters.put("solidarity" + solidarity.getActorFrom() + solidarity.getActorTo(),
							new Double(solidarity.getValue()));
				}
			}

			Vector<PerseveranceFake> perseverances = param.getPerseverances();
			if (perseverances != null) {
				for (int i = 0; i < perseverances.size(); i++) {
					PerseveranceFake perseverance = perseverances.get(i);
					parameters.put("perseverance" + perseverance.getActorName(), 
							new Double(perseverance.getValue()));
				}
			}
			
			// The three scalar settings are always stored once the file validates, widened from
			// float to double.
			float bonus = param.getBonus();
			parameters.put("bonus", 
					new Double(bonus));
			
			float discrimination = param.getDiscrimination();
			parameters.put("discrimination", 
					new Double(discrimination));
			
			float initialStrength = param.getInitialStrength();
			parameters.put("initialStrength", 
					new Double(initialStrength));
			
			
			Vector<FrequencyFake> frequencies = param.getFrequencies();
			if (frequencies != null) {
				for (int i = 0; i < frequencies.size(); i++) {
					FrequencyFake frequency = frequencies.get(i);
					// Frequencies, initial exchange terms and bounds are keyed by relation name
					// alone, so one value per relation and prefix survives.
					parameters.put("frequency" + frequency.getRelationName(), 
							new Double(frequency.getValue()));
				}
			}
			
			Vector<InitExchTermFake> initExchTerms = param.getInitExchTerms();
			if (initExchTerms != null) {
				for (int i = 0; i < initExchTerms.size(); i++) {
					InitExchTermFake initExchTerm = initExchTerms.get(i);
					parameters.put("initExchTerm" + initExchTerm.getRelationName(), 
							new Double(initExchTerm.getValue()));
				}
			}
			
			Vector<LowerBoundFake> lowBounds = param.getLowBounds();
			if (lowBounds != null) {
				for (int i = 0; i < lowBounds.size(); i++) {
					LowerBoundFake lowBound = lowBounds.get(i);
					parameters.put("lowBound" + lowBound.getRelationName(), 
							new Double(lowBound.getValue()));
				}
			}
			
			Vector<UpperBoundFake> upBounds = param.getUpBounds();
			if (upBounds != null) {
				for (int i = 0; i < upBounds.size(); i++) {
					UpperBoundFake upBound = upBounds.get(i);
					parameters.put("upBound" + upBound.getRelationName(), 
							new Double(upBound.getValue()));
				}
			}
		}
	}
	
	
	public double getValue (String param) throws Exception{
		Double value = (Double) parameters.get(param);
		// A missing key is an error rather than a default, so the name must match a generated key
		// exactly, including case.
		if (value==null) throw new Exception(param+" is not a parameter name");
		return value.doubleValue();
	}
}

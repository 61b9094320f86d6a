package input.unmarshalling;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.io.IOUtils;
import org.jibx.runtime.BindingDirectory;
import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

import organization.Actor;
import organization.ActorImpl;
import organization.OrganizationImpl;
import organization.ParametersSetImpl;
import organization.Relation;
import organization.RelationImpl;
import organization.Solidarity;
import organization.SolidarityImpl;
import organization.Stake;
import organization.StakeImpl;

/**
 * Class providing a "unmarshallOrgParam" static methods to link the flat objects after their unmarshalling.
 * Furthermore, the unmarshalling of the file is prefixed by both org and param files validation.
 */
public class Unmarshaller {
	/** 
	 * Method to deserialize the .xml persistent files to objects manipulable by the platform
	 * 
	 * @param orgXMLFilename The XML filename containing the organisation
	 * @param paramXMLFilename The XML filename containing the parameters set for the organisation
	 * @return The structured objects which should reflect their content
	 * @throws UnmarshallException If something goes wrong during the unmarshalling process
	 */
	public static ParametersSetImpl unmarshallOrgParam(String orgXMLFilename, String paramXMLFilename) throws UnmarshallException {
		// ************************************************************ VALIDATION OF THE FILES ***************************************************************
		
		// Validation of the files providen by the user against their respective DTD (using own classes ->  org.xml.sax.*)
		try {
			// organization DTD validation
			ValidatorXML orgValidator = new ValidatorXML(orgXMLFilename);
			// parameters set DTD validation
			ValidatorXML paramValidator = new ValidatorXML(paramXMLFilename);
			// verify the result of the validations
			if (!orgValidator.isValid()) {
				// Both files are validated before either result is checked; when both fail, only
				// the org file's errors are reported.
				throw new UnmarshallException("The org file provided ("+orgXMLFilename+") is not valid because of these errors:\n" + orgValidator.getErrorHandler().toString());
			} else if (!paramValidator.isValid()) {
				throw new UnmarshallException("The param file provided ("+paramXMLFilename+") is not valid because of these errors:\n" + paramValidator.getErrorHandler().toString());
			}
		} catch (IOException e) {
			// Either validator can throw here, since both constructors run inside this try.
			throw new UnmarshallException("<FileNotFoundException> : An exception occured trying to read the org file ("+orgXMLFilename+") for validation:\n"+e.getMessage(), e);
		}
		
		// ************************************************************ UNMARSHALLING OF THE FILES ************************************************************
		
		// Classes (Organization + ParametersSet) unmarshalling
		try {
			// organization unmarshalling
			// call to the JiBx functions
			IBindingFactory orgFact = BindingDirectory.getFactory(OrganizationImpl.class);
			// Binding starts only after both files passed their DTD checks, so only DTD-valid
			// documents are bound.
			IUnmarshallingContext orgUnm = orgFact.createUnmarshallingContext();
			// creation of a valid organisation
			FileInputStream orgIn = new FileInputStream(orgXMLFilename);
			OrganizationImpl org;
			try {
				org = (OrganizationImpl) orgUnm.unmarshalDocument(orgIn, null);
			} finally {
				IOUtils.closeQuietly(orgIn);
			}
			
			// parameters set unmarshalling with the temporary class (data is to be correlated)
			// call to the JiBx functions
			IBindingFactory paramFact = BindingDirectory.getFactory(ParametersSetFake.class);
			// The parameters are bound to flat classes holding names rather than objects; each
			// name is resolved against org further down.
			IUnmarshallingContext paramUnm = paramFact.createUnmarshallingContext();
			// creation of a valid parameters set
			FileInputStream paramIn = new FileInputStream(paramXMLFilename);
			ParametersSetFake param;
			try {
				param = (ParametersSetFake) paramUnm.unmarshalDocument(paramIn, null);
			} finally {
				IOUtils.closeQuietly(paramIn);
			}
			
			// ******************************************************** CORRELATION BETWEEN THE FILES ******************************************************
         
			// verification of the correlation between the files to be able to establish links between them:
			// name of the organisation
			if(!org.getName().equals(param.getOrgName())) {throw new UnmarshallException("Correlation problem between the selected org and param files :\nThe organisation's name (" + org.getName() + 
					") in "+orgXMLFilename+" is different from the same in "+paramXMLFilename+" (" + param.getOrgName() + ")");}
			// nb of actors in the organisation
			if(org.getNbActors() != param.getNbActors()) {throw new UnmarshallException("Correlation problem between the selected org and param files :\nThe number of actors (" + org.getNbActors()
					+ ") in "+orgXMLFilename+" is different from the same in "+paramXMLFilename+" (" + param.getNbActors() + ")");}
			// nb of relations in the organisation
			if(org.getNbRelations() != param.getNbRelations()) {throw new UnmarshallException("Correlation problem between the selected org and param files :\nThe number of relations ("
					+ org.getNbRelations() + ") in "+orgXMLFilename+" is different from the same in "+paramXMLFilename+" (" + param.getNbRelations() + ")");}
			// relations names in the organisation and in the set of parameters
			for(String relName : param.getRelationsName()) {
				// A null lookup means the name is unknown to the organisation, which aborts the
				// whole unmarshalling.
				RelationImpl rel = (RelationImpl) org.getRelation(relName);
				if(rel == null) {throw new UnmarshallException("Correlation problem between the selected org and param files :\nA relation in "+paramXMLFilename+" (" + relName +
						") does not appear in "+orgXMLFilename);}
			}
			// actors names in the organisation and in the set of parameters
			for(String actName : param.getActorsName()) {
				// Same rule for actors: every actor named in the parameters must exist in the
				// organisation.
				ActorImpl act = (ActorImpl) org.getActor(actName);
				if(act == null) {throw new UnmarshallException("Correlation problem between the selected org and param files :\nAn actor in "+paramXMLFilename+" (" + actName + 
						") does not appear in "+orgXMLFilename);}
			}
			// nb of relations in the organisation, and its in the set of parameters
			if(org.getRelations().size() != param.getRelationsName().size()) {
				// The declared counts were compared above; this compares the entries actually
				// read. With every param name found in org, equal sizes leave no org relation
				// unnamed unless a name repeats in the parameters.
				throw new UnmarshallException("Correlation problem between the selected org and param files :\nThe number of relations ("+org.getRelations().size()+") in "+orgXMLFilename+" is different from the one in "+paramXMLFilename+" (" + param.getRelationsName().size() + ")");}
			// nb of actors in the organisation, and its in the set of parameters
			if(org.getActors().size() != param.getActorsName().size()) {
				throw new UnmarshallException("Correlation problem between the selected org and param files :\nThe number of actors ("+org.getActors().size()+") in "+orgXMLFilename+" is different from the one in "+paramXMLFilename+" (" + param.getActorsName().size() + ")");}
			
			// ********************************************************** CONSISTENCY TO CHECK ********************************************************
			
			// firstly organization.xml file validation
			// nb of relations in the organization and the nb of relations actually found
			if(org.getNbRelations() != org.getRelations().size()) { 
				// From here the checks concern each file alone: the declared count against the
				// entries actually read. They run after the cross-file checks, so a mismatch
				// between the two files is reported first.
				throw new UnmarshallException("Correlation problem between the selected org and param files :\nThe number of relations in "+orgXMLFilename+" ("+org.getRelations().size()+") is different from the number given ("+org.getNbRelations()+")");}
			// nb of actors in the organization and the nb of actors actually found
			if(org.getNbActors() != org.getActors().size()) { 
				throw new UnmarshallException("Correlation problem between the selected org and param files :\nThe number of actors in "+orgXMLFilename+" ("+org.getActors().size()+") is different from the number given ("+org.getNbActors()+")");}
		
			// secondly parameters.xml file validation
			// nb of relations in the parameters set and the nb of relations actually found
			if(param.getNbRelations() != param.getRelationsName().size()) { 
				// Same count check for the parameters file, relations then actors.
				throw new UnmarshallException("Correlation problem between the selected org and param files :\nThe number of relations in "+paramXMLFilename+" ("+param.getRelationsName().size()+") is different from the number given ("+param.getNbRelations()+")");}
			
			// nb of actors in the parameters set and the nb of actors actually found
			if(param.getNbActors() != param.getActorsName().size()) { 
				throw new UnmarshallException("Correlation problem between the selected org and param files :\nThe number of actors in "+paramXMLFilename+" ("+param.getActorsName().size()+") is different from the number given ("+param.getNbActors()+")");}

			// *********************************************************** SETTING UP OF THE OBJECTS **************************************************
			
			// objects values setting from flat objects data (linked by names)
			// - perseverance's values and actor
			for(PerseveranceFake pers : param.getPerseverances()) {
				// Entries are linked by name. If a name is unknown the exception is thrown midway,
				// and the partly updated org is never returned.
				String actorName = pers.getActorName();
				ActorImpl foundAct = (ActorImpl) org.getActor(actorName);
				if(foundAct != null) {
					foundAct.setPerseverance(pers.getValue());
				} else {
					throw new UnmarshallException("A perseverance defined in the param XML file reference an actor ("+actorName+") which is not defined in the org XML file");
				}
			}
			// - bonus: an organisation's attribute (not linked to flat objects)
			
			org.setBonus(param.getBonus());
			// - discrimination: an organisation's attribute (not linked to flat objects)
			
			org.setDiscrimination(param.getDiscrimination());
			// - initial strength: an organisation's attribute (not linked to flat objects)
			
			org.setInitialStrength(param.getInitialStrength());
			// - frequency's values and relation
			for(FrequencyFake freq : param.getFrequencies()) {
				// Frequencies, initial exchange terms and both bounds follow the same name lookup
				// as perseverances, each against the relations.
				String relationName = freq.getRelationName();
				RelationImpl foundRel = (RelationImpl) org.getRelation(relationName);
				if(foundRel != null) {
					foundRel.setFrequency(freq.getValue());
				} else {
					throw new UnmarshallException("A frequency defined in the param XML file reference a relation ("+relationName+") which is not defined in the org XML file");
				}
			}
			// - initial exchange term's values and relation
			for(InitExchTermFake exch : param.getInitExchTerms()) {
				String relationName = exch.getRelationName();
				RelationImpl foundRel = (RelationImpl) org.getRelation(relationName);
				if(foundRel != null) {
					foundRel.setInitExchTerm(exch.getValue());
				} else {
					throw new UnmarshallException("An initial exchange term defined in the param XML file reference a relation ("+relationName+") which is not defined in the org XML file");
				}
			}
			// - lower bound's values and relation
			for(LowerBoundFake low : param.getLowBounds()) {
				String relationName = low.getRelationName();
				RelationImpl foundRel = (RelationImpl) org.getRelation(relationName);
				if(foundRel != null) {
					foundRel.setLowerBound(low.getValue());
				} else {
					throw new UnmarshallException("A lower bound defined in the param XML file reference a relation ("+relationName+") which is not defined in the org XML file");
				}
			}
			// - upper bound's values and relation
			for(UpperBoundFake up : param.getUpBounds()) {
				String relationName = up.getRelationName();
				RelationImpl foundRel = (RelationImpl) org.getRelation(relationName);
				if(foundRel != null) {
					foundRel.setUpperBound(up.getValue());
				} else {
					throw new UnmarshallException("An upper bound defined in the param XML file reference a relation ("+relationName+") which is not defined in the org XML file");
				}
			}
			// - solidarity's values, actors_from and actors_to
			Actor actorFrom;
			Actor actorTo;
			// Solidarities are gathered in a local list and handed to org only once every entry
			// has resolved.
			Vector<Solidarity> solidarities = new Vector<Solidarity>();
			for(SolidarityFake solid : param.getSolidarities()) {
				actorFrom = org.getActor(solid.getActorFrom());
				actorTo = org.getActor(solid.getActorTo());
				if(actorFrom != null && actorTo != null) {
					solidarities.add(new SolidarityImpl(actorFrom, actorTo, solid.getValue()));
				} else {
					// With actorFrom found, actorTo must be the missing one; otherwise actorFrom
					// is reported, even when actorTo is missing too.
					if(actorFrom != null) {
						throw new UnmarshallException("A solidarity defined in the param XML file reference an actor ("+solid.getActorTo()+") which is not defined in the org XML file");
					} else {
						throw new UnmarshallException("A solidarity defined in the param XML file reference an actor ("+solid.getActorFrom()+") which is not defined in the org XML file");
					}
				}
			}
			org.setSolidarities(solidarities);
			// - stake's values, actors and relation
			Actor actor;
			Relation relation;
			// Stakes follow the same pattern: every entry is resolved first, then all are set on
			// org together.
			Vector<Stake> stakes = new Vector<Stake>();
			for(StakeFake stk : param.getStakes()) {
				relation = org.getRelation(stk.getRelationName());
				actor = org.getActor(stk.getActorName());
				if(relation != null && actor != null) {
					stakes.add(new StakeImpl(relation, actor, stk.getValue()));
				} else {
					// When both are missing, the relation name is the one reported.
					if(relation != null) {
						throw new UnmarshallException("A stake defined in the param XML file reference an actor ("+stk.getActorName()+") which is not defined in the org XML file");
					} else {
						throw new UnmarshallException("A stake defined in the param XML file reference a relation ("+stk.getRelationName()+") which is not defined in the org XML file");
					}
				}
			}
			org.setStakes(stakes);
			// objects valid: can be used in the platform
			ParametersSetImpl paramUnmarshalled = new ParametersSetImpl(param.getName(), org);
			// release of the JiBX objects (set to null to allow the GC)
			param = null;
			// return of the valid objects without any JiBX energy embedded
			return paramUnmarshalled;
		// -------- EXCEPTIONS catched for outputs ---------
		} catch (JiBXException e) {
			// Covers binding errors from either document.
			throw new UnmarshallException("<JiBXException> : An exception in the JiBX lib occured:\n"+e.getMessage(), e);
		} catch (FileNotFoundException e) {
			// Both files were already read by the validators, so this arises when opening them
			// fails after validation.
			throw new UnmarshallException("<FileNotFoundException> : An exception occured trying to find the org or param file:\n"+e.getMessage(), e);
		}
	}
}

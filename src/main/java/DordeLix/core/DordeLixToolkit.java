package DordeLix.core;

import DordeLix.tools.fileKit.OrgIOToolkit;

import java.io.File;

/**
 * DordeLix Toolkit. It is used to load and save organisation files.
 */
public class DordeLixToolkit {
	
	/**
	 * Holds the file of the current organisation, and the save methods write to it. openOrgNew
	 * only sets it after a load succeeds.
	 */
	public static File orgFileNew = null;
        public static OrgNew currentOrgNew;
	public static int idLanguage;
	
        /**
         * This assigns a static field, so each new instance resets the shared language id to 1.
         */
        public DordeLixToolkit() {
        idLanguage = 1;
        }
	/**
		 * Open a new-organisation .org file and make it the current one
		 * @param orgFileNew the file to open
		 * */
	
	public static void openOrgNew(File orgFileNew){
		try{
			currentOrgNew = OrgIOToolkit.loadOrgNewStruct(orgFileNew);
			// Reached only if the load did not throw, so a failed open keeps the previous
			// organisation and file as they were.
			DordeLixToolkit.orgFileNew = orgFileNew;
		}catch(Exception e){
			e.printStackTrace();
		}
	}
        /**
		 * Save the current organisation to its .org file
		 * @return false when the file could not be written
		 * */
        public static boolean saveOrgNew() {
		try{
                    OrgIOToolkit.saveOrgNew(currentOrgNew, orgFileNew);
                    return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
        }
	
	/**
	 * Loads without changing the current organisation or file, and returns null when the load
	 * throws.
	 */
	public static OrgNew getAnOrg(File orgFile){
		try{
			return OrgIOToolkit.loadOrgNewStruct(orgFile);
		}
		catch(Exception e){e.printStackTrace();return null;}
	}
	
	public static void saveOrgNewTemp(){
		try{
			OrgIOToolkit.saveOrgNewTemp(currentOrgNew, orgFileNew);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public static void setCurrentOrgNew(OrgNew orgNew){
		currentOrgNew = orgNew;
	}
        }

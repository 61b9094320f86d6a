/*
 * Wraps an OrgNew; copy returns a new wrapper around that same OrgNew instance.
 */
package DordeLix.core;

public class CopyOrg implements Cloneable{
	OrgNew orgNew;
	public CopyOrg(OrgNew orgNew)
	{
		this.orgNew=orgNew;
	}
	
	public Object copy()
	{
		CopyOrg s = new CopyOrg(orgNew);
		return s;
	}
	
	
}

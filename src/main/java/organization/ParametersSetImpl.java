package organization;

/**
 * A named set of parameters' value of an organization.
 */
public class ParametersSetImpl implements ParametersSet {

	private String name;
	private Organization organization;

	/**
	 * The organization is held by reference, and both fields are fixed once constructed.
	 */
	public ParametersSetImpl(String name, Organization organization) {
		this.name = name;
		this.organization = organization;
	}

	public String getName() {
		return name;
	}

	public Organization getOrganization() {
		return organization;
	}
}

package organization;

/**
 * A named set of parameters' value of an organization.
 */
public interface ParametersSet {

	/**
	 * Return the set name.
	 * @return the set name
	 */
	public String getName();

	/**
	 * Return the organization {@code organization} of this parameters set.
	 * @return the organization
	 */
	public Organization getOrganization();
}

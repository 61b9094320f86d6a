package organization;

/**
 * A parameter in an effect formula takes a {@code value} by a corresponding {@code name}.
 */
public interface Parameter {
	
	/**
	 * The name by which an effect formula refers to this parameter.
	 */
	public String getName();
	
	public float getValue();
}

package docGen;

/** classe utilise pour renvoyer un gï¿½nï¿½rateur suivant le type voulu (string). Actuellement il n'y a que le format RTF dans ï¿½tre.
 * 
 */
public class GeneratorManager{
	
	/** renvoie le gï¿½nï¿½rateur souhaitï¿½
	 * 
	 * @param type : "RTF" ou "rtf" si l'on veut un gï¿½nï¿½rateur RTF.
	 * @return le gï¿½nï¿½rateur demandï¿½
	 * @throws GeneratorException : levï¿½e si le type demandï¿½ n'existe pas.
	 */
	public static Generator getGenerator(String type) throws GeneratorException{
		// Upper-casing makes the match case-insensitive; a null type fails with
		// NullPointerException rather than GeneratorException.
		if(type.toUpperCase().equals("RTF"))
			return new RtfGenerator();
		throw new GeneratorException("Wrong file format");
	}
}

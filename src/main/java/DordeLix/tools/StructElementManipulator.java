package DordeLix.tools;

import DordeLix.core.OrgNew;

import java.util.Random;
import java.util.Vector;

/**
 * Structure utilisée pour stocker les enjeux
 * et les manipuler
 */
public class StructElementManipulator<T> {
	/**
	 * valeurs and relations are parallel lists: valeurs.get(i) is the value of relations.get(i).
	 * addElement appends to both so the indices stay aligned.
	 */
	private Vector<Double> valeurs;
	private Vector<T> relations;
	private double valMin = OrgNew.valMinStake;
	private double valMax = OrgNew.valMaxStake;

	public StructElementManipulator() {
		valeurs = new Vector<Double>();
		relations = new Vector<T>();
	}


	/**
	 * ajoute un agent avec sa valeur a la structure
	 *
	 * @param agent
	 * @param valeur
	 */
	public void addElement(T agent, double valeur) {
		valeurs.add(valeur);
		relations.add(agent);
	}

	/**
	 * retourne la relation (un agent la plupart du temps) choisi
	 * au hasard
	 *
	 * @return
	 */
	public T getRandomly() {
		Random r = new Random();
		// nextInt throws IllegalArgumentException when the structure is empty.
		int tirage = r.nextInt(relations.size());
		return relations.get(tirage);
	}

	/**
	 * repartition aleatoire du joueur
	 *
	 * @param modif
	 * @param sumNormalisation
	 * @return
	 */
	private Vector<Double> repartRandomly(double modif, double sumNormalisation) {
		// Works on a copy, so the stored values stay unchanged and the caller receives the new
		// distribution.
		Vector<Double> valeursModifiees = new Vector<Double>();
		for (int i = 0; i < relations.size(); i++) {
			valeursModifiees.add(new Double(valeurs.get(i)));
		}
		for (int i = 0; i < relations.size(); i++) {
			if (i != relations.size() - 1) {
				// ai désigne la valeur modifiée de l'enjeu i dont la
				// modification est faite de manière echelonné pour
				// que les modifications des liens a assurent la
				// conservation de la somme d'enjeu distribué par un
				// joueur
				double aimin = valeursModifiees.get(i) - modif;
				double aimax = valeursModifiees.get(i) + modif;

				// sum1 is the least ai can take if every later entry rises as far as it may. sum2
				// is the most ai can take if every later entry falls as far as it may. Keeping ai
				// inside both lets the later entries still reach sumNormalisation within [valMin,
				// valMax].
				double sum1 = sumNormalisation;
				double sum2 = sumNormalisation;
				for (int j = 0; j < i; j++) {
					sum1 -= valeursModifiees.get(j);
				}
				sum2 = sum1;
				for (int j = i + 1; j < relations.size(); j++) {
					sum1 -= Math.min(valMax, valeursModifiees.get(j) + modif);
					sum2 -= Math.max(valMin, valeursModifiees.get(j) - modif);
				}
				double ai = hasardChoice(Math.max(valMin, Math.max(aimin,
						sum1)), Math.min(valMax, Math.min(aimax, sum2)));
				valeursModifiees.set(i, ai);
			} else {
				// The last entry takes whatever remains, so the total equals sumNormalisation
				// exactly. For example, with 10 and first entries 3 and 4, it gets 3.
				double an = sumNormalisation;
				for (int j = 0; j < relations.size() - 1; j++) {
					an -= valeursModifiees.get(j);
				}
				valeursModifiees.set(valeursModifiees.size() - 1, an);
			}
		}
		return valeursModifiees;
	}

	/**
	 * repartition aleatoire du joueur
	 * sans limite bornee 0
	 * @param modif
	 * @param sumNormalisation
	 * @return
	 */
	public Vector<Double> repartRandomlyWithoutLimit(double modif,
			double sumNormalisation) {
		Vector<Double> valeursModifiees = new Vector<Double>();
		for (int i = 0; i < relations.size(); i++) {
			valeursModifiees.add(new Double(valeurs.get(i)));
		}
		for (int i = 0; i < relations.size(); i++) {
			if (i != relations.size() - 1) {
				// ai désigne la valeur modifiée de l'enjeu i dont la
				// modification est faite de manière echelonné pour
				// que les modifications des liens a assurent la
				// conservation de la somme d'enjeu distribué par un
				// joueur
				double aimin = valeursModifiees.get(i) - modif;
				double aimax = valeursModifiees.get(i) + modif;

				double sum1 = sumNormalisation;
				double sum2 = sumNormalisation;
				for (int j = 0; j < i; j++) {
					sum1 -= valeursModifiees.get(j);
				}
				sum2 = sum1;
				for (int j = i + 1; j < relations.size(); j++) {
					sum1 -= (valeursModifiees.get(j) + modif);
					sum2 -= (valeursModifiees.get(j) - modif);
				}
				// ai is drawn only within ±modif of its current value, with no valMin/valMax
				// bound. Only the last entry restores the sum, so it can move by more than modif.
				double ai = hasardChoice(aimin, aimax);
				valeursModifiees.set(i, ai);
			} else {
				double an = sumNormalisation;
				for (int j = 0; j < relations.size() - 1; j++) {
					an -= valeursModifiees.get(j);
				}
				valeursModifiees.set(valeursModifiees.size() - 1, an);
			}
		}
		return valeursModifiees;
	}

	/**
	 * retourne une valeur aleatoire entre a et b
	 *
	 * @param a
	 * @param b
	 * @return
	 */
	private double hasardChoice(double a, double b) {
		Random r = new Random();
		// Uniform in [a, b). If a > b, the result falls between b and a instead.
		return (r.nextDouble() * (b - a) + a);
	}

	/**
	 * Returns the internal vector itself, so a caller's changes alter this structure.
	 */
	public Vector<Double> getValeurs() {
		return valeurs;
	}

	public Vector<T> getData() {
		return relations;
	}

	public int getIndexOf(T data) {
		return relations.indexOf(data);
	}

	/**
	 * repartition aleatoire de l'enjeux :
	 * deux agents distincts tires au hasard, l'un gagne
	 * ce que l'autre perd
	 *
	 * @return
	 */
	public Vector<Double> oneModif(Double action_range) {
		// Needs at least two elements. With one, indice2 can never differ from indice and the loop
		// never exits.
		Random r = new Random();
		int indice = r.nextInt(relations.size());
		int indice2 = r.nextInt(relations.size());
		while (indice == indice2) {
			indice2 = r.nextInt(relations.size());
		}
		Vector<Double> temp = new Vector<Double>();
		// modif is in [-action_range/2, action_range/2). For example, a range of 2 with a draw of
		// 0.75 gives 0.5. One entry gains what the other loses, so the sum is kept.
		double modif = (r.nextDouble() - 0.5) * action_range;
		for (int i = 0; i < relations.size(); i++) {
			if (!(i == indice || i == indice2))
				temp.add(valeurs.get(i));
			if (i == indice)
				temp.add(valeurs.get(i) + modif);
			if (i == indice2)
				temp.add(valeurs.get(i) - modif);
		}
		return temp;
	}
	
	/**
	 * same as oneModif in order to increase stake to normalize the 
	 * impact of the random range parameter
	 * @param action_range
	 * @return
	 */
	public Vector<Double> oneModifRepart(Double action_range) {
		Random r = new Random();
		int indice = r.nextInt(relations.size());
		Vector<Double> temp = new Vector<Double>();
		// modif is in [-action_range, action_range), and the other entries share its opposite
		// evenly. For example, with 4 entries and modif 3, the chosen entry gets +3 and each other
		// gets -1.
		double modif = r.nextDouble() * action_range * 2 - action_range;
		for (int i = 0; i < relations.size(); i++) {
			if (i != indice)
				temp.add(valeurs.get(i) - modif / (relations.size() - 1));
			if (i == indice)
				temp.add(valeurs.get(i) + modif);
		}
		return temp;
	}

}

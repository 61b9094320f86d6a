package DordeLix.tools;

/**
 * Class for Generic couple of elements
 *
 * @param <T>
 *            the first kind of element
 * @param <U>
 *            the second kind of element
 */
public class Couple<T, U> implements Comparable<Couple<T, U>> {
	private T elem1;
	private U elem2;

	public T getElem1() {
		return elem1;
	}

	public void setElem1(T elem1) {
		this.elem1 = elem1;
	}

	public U getElem2() {
		return elem2;
	}

	public void setElem2(U elem2) {
		this.elem2 = elem2;
	}

	public Couple(T elem1, U elem2) {
		this.elem1 = elem1;
		this.elem2 = elem2;
	}

	@Override
	public int compareTo(Couple<T, U> o) {
		try {
			return ((Double) this.getElem2()).compareTo((Double) o.getElem2());
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("pas comparable ! ");
			return 0;
		}
	}
}

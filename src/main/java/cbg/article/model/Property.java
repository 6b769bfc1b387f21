package cbg.article.model;

/**
 * An object property of the ontology in the tree, labelled with its short name.
 */
public class Property {
	private final String name;

	public Property(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}

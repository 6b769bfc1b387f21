package cbg.article.model;

/**
 * An individual of the ontology in the tree, labelled with its short name.
 */
public class Individual {
	private final String name;

	public Individual(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}

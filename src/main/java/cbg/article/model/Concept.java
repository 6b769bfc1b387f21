package cbg.article.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A class of the ontology in the tree, labelled with its short name; its children are the
 * individuals asserted to be of it.
 */
public class Concept {
	private final String name;
	private final List<Individual> individuals = new ArrayList<Individual>();

	public Concept(String name) {
		this.name = name;
	}

	public List<Individual> getIndividuals() {
		return individuals;
	}

	public String toString() {
		return name;
	}
}

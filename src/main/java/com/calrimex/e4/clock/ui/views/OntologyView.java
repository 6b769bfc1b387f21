package com.calrimex.e4.clock.ui.views;

import cbg.article.model.Concept;
import cbg.article.model.Individual;
import cbg.article.model.Property;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLIndividual;
import org.semanticweb.owlapi.model.OWLNamedIndividual;
import org.semanticweb.owlapi.model.OWLObjectProperty;
import org.semanticweb.owlapi.model.OWLOntology;

/**
 * Shows an ontology as a tree of its classes with their individuals, its untyped individuals and
 * its object properties; what is dragged out of it becomes text through a DragListener, for the
 * target chosen above the tree.
 */
public class OntologyView {
	Combo target;
	TreeViewer viewer;
	DragListener dragListener;

	public OntologyView(Composite parent, OWLOntology ontology) {
		parent.setLayout(new GridLayout());
		target = new Combo(parent, SWT.READ_ONLY);
		target.setItems("jason", "cartago", "moise", "jcm file");
		viewer = new TreeViewer(parent);
		viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		viewer.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				return ((List<?>) input).toArray();
			}

			public Object[] getChildren(Object element) {
				return ((Concept) element).getIndividuals().toArray();
			}

			public Object getParent(Object element) {
				return null;
			}

			public boolean hasChildren(Object element) {
				return element instanceof Concept && !((Concept) element).getIndividuals().isEmpty();
			}
		});
		viewer.setInput(roots(ontology));
		dragListener = new DragListener(viewer, ontology);
		viewer.addDragSupport(DND.DROP_COPY, new Transfer[] { TextTransfer.getInstance() }, dragListener);
		target.setText(dragListener.getCodePlatform());
		target.addListener(SWT.Selection, event -> dragListener.setCodePlatform(target.getText()));
	}

	private List<Object> roots(OWLOntology ontology) {
		List<Object> roots = new ArrayList<Object>();
		for (OWLClass c : ontology.getClassesInSignature()) {
			Concept concept = new Concept(shortName(c));
			for (OWLIndividual i : c.getIndividuals(ontology)) {
				concept.getIndividuals().add(new Individual(shortName(i)));
			}
			roots.add(concept);
		}
		for (OWLNamedIndividual i : ontology.getIndividualsInSignature()) {
			if (i.getTypes(ontology).isEmpty()) {
				roots.add(new Individual(shortName(i)));
			}
		}
		for (OWLObjectProperty p : ontology.getObjectPropertiesInSignature()) {
			roots.add(new Property(shortName(p)));
		}
		return roots;
	}

	/**
	 * The same short name that DragListener's private parseName gives, so that a label matches its
	 * entity: the rendering "<...#Name>" without what goes up to '#' and without the closing '>'.
	 */
	private static String shortName(Object entity) {
		String iri = entity.toString();
		return iri.substring(iri.indexOf("#") + 1, iri.length() - 1);
	}
}

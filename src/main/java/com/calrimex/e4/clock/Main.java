package com.calrimex.e4.clock;

import com.calrimex.e4.clock.ui.views.OntologyView;

import java.io.File;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;

/**
 * Stands in for the Eclipse e4 workbench, which hosts OntologyView in the IDE and cannot run here:
 * it loads the ontology file named by the first argument and shows the view in a window until it
 * is closed.
 */
public class Main {
	public static void main(String[] args) throws OWLOntologyCreationException {
		OWLOntology ontology = OWLManager.createOWLOntologyManager()
				.loadOntologyFromOntologyDocument(new File(args[0]));
		Display display = new Display();
		Shell shell = new Shell(display);
		new OntologyView(shell, ontology);
		shell.open();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		display.dispose();
	}
}

/*
 * Tests OntologyView on the ontology in src/test/resources/mas.ofn, loaded into a fresh shell
 * before each test and disposed after it. No real drag takes place. The drag helper picks a target
 * in the combo, selects a tree item by its label and calls the view's drag listener directly. It
 * then returns the text that the listener put into a hand-built DragSourceEvent, and each test
 * compares that text for one target and item with the exact string expected.
 */
package com.calrimex.e4.clock.ui.views;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Constructor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.semanticweb.owlapi.apibinding.OWLManager;

public class OntologyViewTest {
	Shell shell;
	OntologyView view;

	@Before
	public void openView() throws Exception {
		shell = new Shell(Display.getDefault());
		view = new OntologyView(shell, OWLManager.createOWLOntologyManager()
				.loadOntologyFromOntologyDocument(new File("src/test/resources/mas.ofn")));
	}

	@After
	public void closeView() {
		shell.dispose();
	}

	/** Chooses the target in the combo, selects the item labelled so and drags it. */
	private Object drag(String target, String label) throws Exception {
		view.target.select(view.target.indexOf(target));
		// Calling select by program sends no Selection event, so the listener is notified by hand;
		// without this the DragListener would keep its previous code platform.
		view.target.notifyListeners(SWT.Selection, new Event());
		// A TreeViewer creates child items only when their parent is expanded, so individuals
		// under a concept could not be found before this.
		view.viewer.expandAll();
		Tree tree = view.viewer.getTree();
		tree.setSelection(find(tree.getItems(), label));
		// DNDEvent is not public, so it and the DragSourceEvent constructor that takes it are
		// reached by reflection and made accessible.
		Constructor<?> dndEvent = Class.forName("org.eclipse.swt.dnd.DNDEvent").getDeclaredConstructor();
		dndEvent.setAccessible(true);
		Event cause = (Event) dndEvent.newInstance();
		cause.widget = tree;
		Constructor<DragSourceEvent> constructor = DragSourceEvent.class
				.getDeclaredConstructor(dndEvent.getDeclaringClass());
		constructor.setAccessible(true);
		DragSourceEvent event = constructor.newInstance(cause);
		// Asks for the one transfer type the view registered with addDragSupport.
		event.dataType = TextTransfer.getInstance().getSupportedTypes()[0];
		((DragSource) tree.getData(DND.DRAG_SOURCE_KEY)).getDragListeners()[0].dragSetData(event);
		return event.data;
	}

	/**
	 * Depth-first search that returns the first item whose text equals the label, checking each
	 * item before its children, or null when none matches.
	 */
	private static TreeItem find(TreeItem[] items, String label) {
		for (TreeItem item : items) {
			TreeItem found = item.getText().equals(label) ? item : find(item.getItems(), label);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void conceptsAndPropertiesGiveTheirNames() throws Exception {
		assertEquals("AchievementGoal", drag("jason", "AchievementGoal"));
		assertEquals("Ag_has-action", drag("jason", "Ag_has-action"));
	}

	@Test
	public void jasonCode() throws Exception {
		assertEquals("move;\n", drag("jason", "move"));
		assertEquals("+!sell.\n", drag("jason", "sell"));
		assertEquals(".send(bob, tell, content);\n", drag("jason", "offer"));
		assertEquals(" +!sell : true <-  \n\t move; \n\t pay; \n\t !deliver. \n\n", drag("jason", "SellPlan"));
		assertEquals(" +stranger : true <- insertPlanBodyHere. \n\n", drag("jason", "IdlePlan"));
	}

	@Test
	public void cartagoCode() throws Exception {
		assertEquals("Counter counter1 = new Counter();\n", drag("cartago", "counter1"));
		assertEquals("signal(\"tick\");", drag("cartago", "tick"));
		assertEquals("getObsProperty(\"count\").updateValue(\"countNewValue\");", drag("cartago", "count"));
	}

	@Test
	public void moiseCode() throws Exception {
		assertEquals("<group-specification id=\"market1\">\n\t\t<role id=\"customer\"/>\n\t\t<role id=\"vendor\"/>\n"
				+ "</group-specification>\n", drag("moise", "market1"));
		assertEquals("\t<mission id=\"mSell\" min=\"1\" max=\"1\">\n\t\t<goal id=\"gSell\"/>\n\t</mission>\n",
				drag("moise", "mSell"));
		assertEquals("<norm id=\"n1\" type=\"obligation\" role=\"vendor\" mission=\"mSell\" />\n", drag("moise", "n1"));
	}

	@Test
	public void jcmFileCode() throws Exception {
		assertEquals("agent bob : seller.asl {\n\n}", drag("jcm file", "bob"));
		assertEquals("workspace shop {\n\n\t}\n", drag("jcm file", "shop"));
	}

	@Test
	public void individualWithNoTypeGivesItsName() throws Exception {
		assertEquals("Individuo-stranger", drag("jason", "stranger"));
	}

	@Test
	public void planWithNeitherActionsNorGoalsGetsPlaceholderBodyAndOwnNameAsTrigger() throws Exception {
		assertEquals(" +emptyPlan : true <- insertPlanBodyHere. \n\n", drag("jason", "EmptyPlan"));
	}

	@Test
	public void messageWithNoReceiverGetsPlaceholderReceiver() throws Exception {
		assertEquals(".send(receiver, askIf, content);\n", drag("jason", "query"));
	}

	@Test
	public void kindWithNoCodeForTargetFallsThroughToFallback() throws Exception {
		// Here shop is dragged for cartago rather than jcm file, as in jcmFileCode, so the text
		// shows what the fallback gives.
		assertEquals("Individuo-shop - (one type).", drag("cartago", "shop"));
	}
}

/*
 * Supplies drag data from a tree viewer showing ontology elements, turning a dragged OWL
 * individual into a code snippet for a multi-agent programming target. When a drag asks for data,
 * dragSetData first puts the selected element's text on the event. For an Individual selection, it
 * then finds the ontology individual whose short name equals that text and replaces the data with
 * parseIndividual's output. parseIndividual chooses a snippet from the individual's first asserted
 * type, or from that type's first superclass, and from the codePlatform string. It uses
 * filterIndividuals to read related individuals and parseName to shorten IRIs.
 */
package com.calrimex.e4.clock.ui.views;

import cbg.article.model.Concept;
import cbg.article.model.Individual;
import cbg.article.model.Property;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.TextTransfer;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLIndividual;
import org.semanticweb.owlapi.model.OWLNamedIndividual;
import org.semanticweb.owlapi.model.OWLObjectPropertyExpression;
import org.semanticweb.owlapi.model.OWLOntology;

public class DragListener implements DragSourceListener {
	/**
	 * Read on every dragSetData call to get the current selection, so it must already hold the
	 * tree whose elements are dragged.
	 */
	TreeViewer viewer;
	/**
	 * Searched for individuals by short name, and used to look up their types, superclasses and
	 * object property values.
	 */
	OWLOntology ontology;
	/**
	 * Target chosen for snippets; the branches recognise "jason", "cartago", "moise" and "jcm
	 * file". Any other value falls to the generic "Individuo-" text for most classes, but messages
	 * and plans still produce Jason-style code.
	 */
	private String codePlatform = "jason";
	
	public DragListener(TreeViewer viewer1, OWLOntology ontology1) {
		viewer = viewer1;
		ontology = ontology1;
	}
	
	/**
	 * Method declared on DragSourceListener
	 */
	public void dragStart(DragSourceEvent event) {
	}

	/**
	 * Method declared on DragSourceListener
	 */
	public void dragSetData(DragSourceEvent event) {
		// Provide the data of the requested type.
        IStructuredSelection selection = viewer.getStructuredSelection();
        // The element's toString is the short name later compared against parseName of each
        // ontology entity, so the two must match exactly for a lookup to succeed.
        String aux  = selection.getFirstElement().toString();
        // Plain text is set only when the requested transfer type is text; the Individual branch
        // below sets event.data without this check.
        if (TextTransfer.getInstance().isSupportedType(event.dataType)) {
			event.data = aux;
		} 
		
		// Concepts keep the plain text data
		if (selection.getFirstElement() instanceof Concept){
			for (OWLClass c : this.ontology.getClassesInSignature()){
				if (aux.equals(this.parseName(c.toString()))){
				}
			}
		}
		// Generate code for the matching ontological individual
		else if (selection.getFirstElement() instanceof Individual){
			OWLNamedIndividual ind = null;
			// Stops at the first individual whose short name matches, so when two IRIs share a
			// fragment, which one wins depends on the set's iteration order.
			for (OWLNamedIndividual i :  this.ontology.getIndividualsInSignature()){
				if (aux.equals(this.parseName(i.toString()))){
					ind = i;
					break;
				}
				
			}
			// Overwrites the plain text set above with the generated snippet for the current
			// codePlatform.
			event.data = this.parseIndividual(ind, this.codePlatform);
		}
		// Properties keep the plain text data
		else if (selection.getFirstElement() instanceof Property){
		}

	}
	
	
	
	/**
	 * Returns a snippet chosen first by the short name of the individual's first type and then by
	 * codeTarget. A class branch whose target has no case falls through to later checks.
	 * Unimplemented targets return a single space, not an empty string.
	 */
	private Object parseIndividual(OWLNamedIndividual ind, String codeTarget) {
		// With no asserted types, everything is skipped and the final fallback returns
		// "Individuo-" plus the name.
		if (ind.getTypes(this.ontology).size() >= 1) {
			// Types come from a set, so when an individual has several, whichever the iterator
			// yields first decides the whole result.
			OWLClassExpression classe = ind.getTypes(this.ontology).iterator()
					.next();
			String className = parseName(classe.toString());
			// Parse external actions
			if (className.equals("ExternalAction")
					|| className.equals("Ag_Action")) {
				// For example, an ExternalAction named move gives "move;\n" for jason and
				// "move();\n" for cartago.
				if (codeTarget.equals("jason")) {
					return parseName(ind.toString()) + ";\n";
				} else if (codeTarget.equals("cartago")) {
					return parseName(ind.toString()) + "();\n";
				} else if (codeTarget.equals("moise")) {
					// TODO implement
					return " ";
				} else if (codeTarget.equals("jcm file")) {
					// TODO implement
					return " ";
				}
			} // Parse Ag_Internal Action
			// Internal actions get a leading dot in Jason, so doSomething becomes
			// ".doSomething();\n".
			if (className.equals("InternalAction")) {
				if (codeTarget.equals("jason")) {
					return "." + parseName(ind.toString()) + "();\n";
				} else if (codeTarget.equals("cartago")) {
					// TODO implement
					return " ";
				} else if (codeTarget.equals("moise")) {
					// TODO implement
					return " ";
				} else if (codeTarget.equals("jcm file")) {
					// TODO implement
					return " ";
				}
			} // Parse Ag_Belief
			// All four belief classes share one output. For cartago, the belief named temp becomes
			// an observable-property update with the literal value "tempNewValue".
			if (className.equals("Ag_Belief")
					|| className.equals("PerceptBelief")
					|| className.equals("SelfBelief")
					|| className.equals("AgentBelief")) {
				if (codeTarget.equals("jason")) {
					return "+" + parseName(ind.toString()) + ".\n";
				} else if (codeTarget.equals("cartago")) {
					return "getObsProperty" + "(\""
							+ parseName(ind.toString()) + "\").updateValue"
							+ "(\"" + parseName(ind.toString()) + "NewValue"
							+ "\");";
				} else if (codeTarget.equals("moise")) {
					// TODO implement
					return " ";
				} else if (codeTarget.equals("jcm file")) {
					// The jcm lines use the "beliefs:" and "goals:" keys followed by two tabs, so
					// a dropped line can sit inside an agent block.
					return "beliefs:\t\t" + parseName(ind.toString()) + "\n";
				}
			} // Parse Ag_Goal
			if (className.equals("AchievementGoal")
					|| className.equals("Ag_Goal")) {
				if (codeTarget.equals("jason")) {
					return "+!" + parseName(ind.toString()) + ".\n";
				} else if (codeTarget.equals("cartago")) {
					return "signal(!" + parseName(ind.toString()) + ");\n";
				} else if (codeTarget.equals("moise")) {
					return "<goal id=\"" + parseName(ind.toString())
							+ "\"></goal>\n";
				} else if (codeTarget.equals("jcm file")) {
					return "goals:\t\t" + parseName(ind.toString()) + "\n";
				}
			}
			if (className.equals("TestGoal")) {
				if (codeTarget.equals("jason")) {
					return "+?" + parseName(ind.toString()) + ".\n";
				} else if (codeTarget.equals("cartago")) {
					return "signal(?" + parseName(ind.toString()) + ");\n";
				} else if (codeTarget.equals("moise")) {
					return "<goal id=\"" + parseName(ind.toString())
							+ "\"></goal>\n";
				} else if (codeTarget.equals("jcm file")) {
					return "goals:\t\t" + parseName(ind.toString()) + "\n";
				}
			} // Parse msg
			// Messages are part of an if/else-if/else chain with Ag_Plan and the superclass
			// fallback, so only classes outside both groups reach the fallback checks.
			if (className.equals("Ag_Message")
					|| className.equals("AchieveMessage")
					|| className.equals("TellMessage")
					|| className.equals("AskAllMessage")
					|| className.equals("AskHowMessage")
					|| className.equals("AskIfMessage")
					|| className.equals("TellHowMessage")
					|| className.equals("UnachieveMessage")
					|| className.equals("UntellHowMessage")
					|| className.equals("UntellMessage")) {
				// Messages only produce code for Jason
				if (codeTarget.equals("cartago")) {
					// Returning here keeps non-Jason targets from reaching the .send construction
					// below; any target other than these three still builds it.
					return " ";
				}
				if (codeTarget.equals("moise")) {
					return " ";
				} else if (codeTarget.equals("jcm file")) {
					// TODO implement
					return " ";
				}

				// Identify performative
				String act = "act";
				if (className.equals("AchieveMessage"))
					act = "achieve";
				if (className.equals("TellMessage"))
					act = "tell";
				if (className.equals("AskAllMessage"))
					act = "askAll";
				if (className.equals("AskHowMessage"))
					act = "askHow";
				if (className.equals("AskIfMessage"))
					act = "askIf";
				if (className.equals("TellHowMessage"))
					act = "tellHow";
				if (className.equals("UnachieveMessage"))
					act = "unachieve";
				if (className.equals("UntellHowMessage"))
					act = "untellHow";
				if (className.equals("UntellMessage"))
					act = "untell";

				// Retrieve receivers
				ArrayList<OWLIndividual> receivers = filterIndividuals(
						"Ag_has-receiver",
						ind.getObjectPropertyValues(this.ontology));

				// TODO repeat for to several receiver when there are multiple
				// hasReceivers

				if (receivers.size() <= 0) {
					// No receiver found
					return ".send(receiver, " + act + ", content);" + "\n";
				} else {
					// When there are several receivers, only the first in list order is used.
					return ".send(" + parseName(receivers.get(0).toString())
							+ ", " + act + ", content);" + "\n";
				}
			}
			else if (className.equals("Ag_Plan")) {
				// Nothing to generate for the jcm file
				if (codeTarget.equals("jcm file")) {
					// Every other target, including unrecognised ones, gets a Jason-style plan.
					return " ";
				}

				// Retrieve actions and goals to compose plan body
				ArrayList<OWLIndividual> actionsList = filterIndividuals(
						"Ag_has-action", ind.getObjectPropertyValues(this.ontology));
				// The actions and then the goals make up the body. Goal names get a "!" prefix,
				// and a ";" goes between any two consecutive entries.
				ArrayList<OWLIndividual> goalsList = filterIndividuals(
						"Ag_has-goal", ind.getObjectPropertyValues(this.ontology));

				// Trace with actions a1 and a2 and goal g1: the body becomes " \n\t a1; \n\t a2;
				// \n\t !g1". The counter i adds a ";" after each item except the last of its list.
				String actions = "";
				int i = 0;
				for (OWLIndividual a : actionsList) {
					actions += " \n\t " + this.parseName(a.toString());
					i++;
					if (i < actionsList.size()) {
						actions += ";";
					}
				}
				// Joins the two lists; without this separator, the last action and the first goal
				// would be adjacent with no ";".
				if (goalsList.size() >= 1 && actionsList.size() >= 1) {
					actions += ";";
				}
				i = 0;
				for (OWLIndividual a : goalsList) {
					actions += " \n\t !" + this.parseName(a.toString());
					i++;
					if (i < goalsList.size()) {
						actions += ";";
					}
				}

				String trigger = "";

				ArrayList<OWLIndividual> triggeredCondition = filterIndividuals(
						"Ag_is-triggered-by",
						ind.getObjectPropertyValues(this.ontology));

				// With no Ag_is-triggered-by value, the plan's own name, starting in lower case,
				// is used as a belief trigger. Plan FooBar gives " +fooBar : true <- ...".
				if (triggeredCondition.size() == 0) {
					// Plan triggering condition unknown
					trigger = this.parseNameInitialLowerCase(ind.toString()); // assuming
																				// belief
																				// type
				} else {
					// Type of trigger called

					// Choose first -- TODO parse multiple triggers
					OWLIndividual header = triggeredCondition.iterator().next();

					// A trigger individual with no type gets concept "", which, like any unlisted
					// class, adds no prefix.
					String concept = header.getTypes(this.ontology).isEmpty() ? ""
							: this.parseName(header.getTypes(this.ontology).iterator().next().toString());
					if (concept.equals("Ag_Belief")
							|| concept.equals("AgentBelief")
							|| concept.equals("PerceptBelief")
							|| concept.equals("SelfBelief")) {
						trigger = "";
					} else if (concept.equals("TestGoal")) {
						trigger = "?";
					} else if (concept.equals("AchievementGoal")) {
						trigger = "!";
					}
					// The prefix is "" for beliefs, "?" for test goals or "!" for achievement
					// goals, so an AchievementGoal named Win makes the head "+!win".
					trigger += this.parseNameInitialLowerCase(header.toString());
					// TODO Parse other parameters about trigger
				}

				// An empty body gets this placeholder, so the plan line still has something after
				// "<-".
				if (actions.equals("")) {
					actions = "insertPlanBodyHere";
				}
				// The leading space and trailing blank line separate consecutive dropped plans.
				return " +" + trigger + " : true <- " + actions + ". \n"
						+ "\n";
			} else {
				// Get Super-class
				String superClassName = "";
				// TODO get all parents, not just the first one
				try {
					// The superclass is the first asserted superclass of the first named class in
					// the type expression. Both come from sets, so with several parents the
					// iteration order decides.
					Iterator<OWLClass> iterator = classe.getClassesInSignature()
							.iterator();
					if (iterator.hasNext()) {
						OWLClass expression = iterator.next();
						Iterator<OWLClassExpression> second_iterator = expression
								.getSuperClasses(this.ontology).iterator();
						if (second_iterator.hasNext()) {
							superClassName = parseName(second_iterator.next()
									.toString());
						}
					}
				} catch (Exception e) {
					// Any lookup error is printed and leaves superClassName empty, so only the
					// className-based branches below can still match.
					System.out.println("Got an error " + e);
				}

				// Agents
				if (superClassName.equals("Ag_Agent")) {
					// Agents and Env_Artifact, like Org_Group below, are matched on the
					// superclass, so subclasses of those concepts reach them. The other branches
					// need the individual's direct class name.
					if (codeTarget.equals("jason")) {
						return parseName(ind.toString());
					} else if (codeTarget.equals("cartago")) {
						return parseName(ind.toString());
					} else if (codeTarget.equals("moise")) {
						// TODO IMPLEMENT
						return " ";
					} else if (codeTarget.equals("jcm file")) {
						// The class name in lower case becomes the .asl file name, so an
						// individual bob of class Seller gives "agent bob : seller.asl {\n\n}".
						return "agent " + parseName(ind.toString()) + " : "
								+ className.toLowerCase() + ".asl {\n\n}";
					}
				}

				// Env Artifacts
				if (superClassName.equals("Env_Artifact")) {
					if (codeTarget.equals("jason")) {
						return "focus(" + parseName(ind.toString()) + ");";
					} else if (codeTarget.equals("cartago")) {
						// Declares and constructs the artifact using its class name, so counter1
						// of Counter becomes "Counter counter1 = new Counter();\n".
						return parseName(classe.toString()) + " "
								+ parseName(ind.toString()) + " = new "
								+ parseName(classe.toString()) + "();\n";
					} else if (codeTarget.equals("moise")) {
						// TODO IMPLEMENT
						return " ";
					} else if (codeTarget.equals("jcm file")) {
						return "artifact " + parseName(ind.toString()) + " : "
								+ className + "()\n";
						// TODO get init parameters
					}
				}

				// Env Operations
				if (className.equals("Env_Operation")) {
					// Same text as the external-action branch: a bare call with ";" for jason,
					// with "()" added for cartago.
					if (codeTarget.equals("jason")) {
						// TODO implement
						return parseName(ind.toString()) + ";\n";
					} else if (codeTarget.equals("cartago")) {
						return parseName(ind.toString()) + "();\n";
					} else if (codeTarget.equals("moise")) {
						// TODO IMPLEMENT
						return " ";
					} else if (codeTarget.equals("jcm file")) {
						// TODO IMPLEMENT
						return " ";
					}
				}

				// Env Observable Properties or Events, and Env Percepts
				if (className.equals("ObservableProperty")
						|| className.equals("ObservableEvent")
						|| className.equals("Env_Percept")) {
					// Jason gets a plan skeleton triggered by the property, with a placeholder
					// body to edit.
					if (codeTarget.equals("jason")) {
						// TODO may want to implement --> choose between
						// +Observableproperty or signal -- need to ask
						return "+"
								+ parseName(ind.toString())
								+ " : true <- codeToDoHere. //insert plan body here.\n";
					} else if (codeTarget.equals("cartago")) {
						// TODO may want to implement --> choose between
						// +Observableproperty or signal -- need to ask
						if (className.equals("ObservableEvent")){
							// Only events are signalled. Properties and percepts get the same
							// getObsProperty update pattern as beliefs.
							return "signal(\"" + parseName(ind.toString()) + "\");";
						}else {
							// Assume an observable property
							return "getObsProperty" + "(\""+ parseName(ind.toString()) + "\").updateValue"+ "(\"" + parseName(ind.toString()) + "NewValue" + "\");";
						}
					} else if (codeTarget.equals("moise")) {
						// TODO may want to implement --> choose between
						// +Observableproperty or signal -- need to ask
						return " ";
					} else if (codeTarget.equals("jcm file")) {
						// TODO may want to implement --> choose between
						// +Observableproperty or signal -- need to ask
						return " ";
					}

				}

				// Env Workspaces
				if (className.equals("Env_Space")) {
					// There is no case for cartago or moise, so those targets fall through to the
					// later checks and the "(one type)" fallback.
					if (codeTarget.equals("jason")) {
						return "joinWorkspace(\"" + parseName(ind.toString())
								+ "\");\n";
					} else if (codeTarget.equals("jcm file")) {
						// TODO may want to keep module nesting
						return "workspace " + parseName(ind.toString())
								+ " {\n\n\t}\n";
					}
				}

				// Organisation Goals
				if (className.equals("Org_Goal")) {
					// Jason gets a plan skeleton triggered by the goal name, with a placeholder
					// body.
					if (codeTarget.equals("jason")) {
						return "+" + parseName(ind.toString())
								+ " : true <- codeToDoHere. //insert plan body here.\n";
					} else if (codeTarget.equals("cartago")) {
						// TODO may want to implement
						return " ";
					} else if (codeTarget.equals("moise")) {
						// TODO Automatically create Organisational scheme
						return "<goal id=\"" + parseName(ind.toString())
								+ "\" />\n";
					} else if (codeTarget.equals("jcm file")) {
						// TODO may want to keep module nesting
						return " ";
					}
				}
				
				// Org Group Scheme (whole organisational Moise Scheme)
				if (superClassName.equals("Org_Group")){
					// Here and in the two branches below, groupId and SchemeId are written
					// literally as names for the user to replace.
					if (codeTarget.equals("jason")) {
						// TODO Generate adoption and mission comittment code
						return "create_group(" + parseName(ind.toString())
								+ ");\n";
					} else if (codeTarget.equals("cartago")) {
						// TODO may want to implement
						return " ";
					} else if (codeTarget.equals("moise")) {
						// TODO Automatically create Organisational scheme
						// groups
						String roles = "";
						// Each Org_contains-role value becomes a role line, so group g with roles
						// r1 and r2 yields a group-specification holding two role elements.
						ArrayList<OWLIndividual> rolesList = filterIndividuals(
								"Org_contains-role",
								ind.getObjectPropertyValues(this.ontology));
						for (OWLIndividual r : rolesList) {
							roles += "\t\t<role id=\""
									+ this.parseName(r.toString()) + "\"/>\n";
						}
						// With no roles, this gives an empty group-specification element.
						return "<group-specification id=\""
								+ this.parseName(ind.toString()) + "\">\n"
								+ roles + "</group-specification>\n";
					} else if (codeTarget.equals("jcm file")) {
						return "group " + parseName(ind.toString()) + " : "
								+ className.toLowerCase() + " {\n\n\t}\n";
					}
				}
				
				// Org Mission
				if (className.equals("Org_Mission")) {
					// Jason commits the agent to the named mission.
					if (codeTarget.equals("jason")) {
						// TODO Generate adoption and mission comittment code
						return "commit_mission(" + parseName(ind.toString())
								+ ",SchemeId);\n";
					} else if (codeTarget.equals("cartago")) {
						// TODO may want to implement
						return " ";
					} else if (codeTarget.equals("moise")) {
						// TODO Automatically create Organisational scheme
						// missions
						String goals = "";
						// Each Org_has-goal value becomes a goal line inside the mission element.
						ArrayList<OWLIndividual> goalsList = filterIndividuals(
								"Org_has-goal",
								ind.getObjectPropertyValues(this.ontology));
						for (OWLIndividual r : goalsList) {
							goals += "\t\t<goal id=\""
									+ this.parseName(r.toString()) + "\"/>\n";
						}
						// The cardinality is always written as min 1, max 1.
						return "\t<mission id=\"" + this.parseName(ind.toString())
								+ "\" min=\"1\" max=\"1\">\n" + goals + "\t</mission>\n";
					} else if (codeTarget.equals("jcm file")) {
						return " ";
					}
				}
				
				// Organisation Roles
				if (className.equals("Org_Role")) {
					// Jason adopts the role in the group named by the groupId placeholder.
					if (codeTarget.equals("jason")) {
						// TODO Generate adoption and mission comittment code
						return "adopt_role(" + parseName(ind.toString())
								+ ",groupId);\n";
					} else if (codeTarget.equals("cartago")) {
						// TODO may want to implement
						return " ";
					} else if (codeTarget.equals("moise")) {
						// TODO Automatically create Organisational scheme
						// groups
						return "<role id=\"" + parseName(ind.toString()) + "\"> </role>";
					} else if (codeTarget.equals("jcm file")) {
						// The group name is written literally as groupName.
						return "roles: " + parseName(ind.toString())
								+ " in groupName\n";
						// TODO collect in whose groups belongs
					}
				}
				
				// Organisation Norms
				if (className.equals("Org_Norm") ||
						className.equals("ObligationNorm") ||
						className.equals("PermissionNorm") ||
						className.equals("ProhibitionNorm")) {
					// Jason gets a plan skeleton triggered by the norm name, with a placeholder
					// body.
					if (codeTarget.equals("jason")) {
						// TODO Cartago normative agent
						return "+"
								+ parseName(ind.toString())
								+ " : true <- codeToDoHere. //insert plan body here.\n";
					} else if (codeTarget.equals("cartago")) {
						// TODO Normative board
						return " ";
					} else if (codeTarget.equals("moise")) {
						// TODO Automatically create Organisational scheme
						// norms
						String mission = "";
						// Only the first targeted mission and the first targeted role are used;
						// when one is missing, its attribute is written as an empty string.
						ArrayList<OWLIndividual> missions = filterIndividuals(
								"Org_targets-mission",
								ind.getObjectPropertyValues(this.ontology));
						if (missions.size() > 0) {
							mission = parseName((missions.iterator().next()).toString());
						}

						String role = "";
						ArrayList<OWLIndividual> roles = filterIndividuals(
								"Org_targets-role",
								ind.getObjectPropertyValues(this.ontology));
						if (roles.size() > 0) {
							role = parseName((roles.iterator().next()).toString());
						}

						// A plain Org_Norm matches none of these, so its type attribute stays
						// empty.
						String type = "";
						if (className.equals("ObligationNorm"))
							type = "obligation";
						if (className.equals("PermissionNorm"))
							type = "permission";
						if (className.equals("ProhibitionNorm"))
							type = "prohibition";

						return "<norm id=\"" + this.parseName(ind.toString()) + "\" type=\""
								+ type + "\" role=\"" + role + "\" mission=\""
								+ mission + "\" />\n";
					} else if (codeTarget.equals("jcm file")) {
						return " ";
					}
				}
				// Reached when the individual has a type but no branch produced text for it and
				// the target.
				return "Individuo-" + parseName(ind.toString()) + " - (one type).";
			}
		}
		// Reached only when the individual has no asserted type.
		return "Individuo-" + parseName(ind.toString());
	}

	// Collects the values of the object property with the given name
	private ArrayList<OWLIndividual> filterIndividuals(String propName,
			Map<OWLObjectPropertyExpression, Set<OWLIndividual>> types) {
		
		// The property is matched by short name, so keys from different namespaces with the same
		// fragment are merged into one list. A map with no match yields an empty list.
		ArrayList<OWLIndividual> lista = new ArrayList<OWLIndividual>();
		Iterator<Map.Entry<OWLObjectPropertyExpression, Set<OWLIndividual>>> iterador = types
				.entrySet().iterator();
		
		while (iterador.hasNext()) {
			Map.Entry<OWLObjectPropertyExpression, Set<OWLIndividual>> candidato = iterador
					.next();
			// For example, a key printed as "<...#Ag_has-goal>" shortens to "Ag_has-goal" and
			// matches that propName.
			if (this.parseName(candidato.getKey().toString()).equals(
					propName)) {
				lista.addAll(candidato.getValue());
			}
		}
		
		return lista;
	}

	/**
	 * Method declared on DragSourceListener
	 */
	public void dragFinished(DragSourceEvent event) {
	}

	/**
	 * Keeps the text after the first "#" and drops the final character, so "<...#Foo>" becomes
	 * "Foo". Without a "#", indexOf gives -1, so the result starts at index 0.
	 */
	private String parseName(String iri) {
		return iri
				.toString()
				.substring(iri.toString().indexOf("#") + 1, iri.toString().length() - 1);
	}
	
	/**
	 * Lower-cases only the first character, so "FooBar" becomes "fooBar"; it expects a non-empty
	 * short name.
	 */
	private String parseNameInitialLowerCase(String iri) {
		String parseName = parseName(iri);
		return parseName.substring(0, 1).toLowerCase() + parseName.substring(1);
	}

	public String getCodePlatform() {
		return codePlatform;
	}

	/**
	 * The new value applies from the next dragSetData call on.
	 */
	public void setCodePlatform(String codePlatform) {
		this.codePlatform = codePlatform;
	}
}

package DordeLix.GUI.stateInterpreter.tableModel;

import DordeLix.core.DordeLixToolkit;
import DordeLix.core.OrgNew;
import DordeLix.core.structures.Control;
import DordeLix.core.structures.Depend;
import DordeLix.core.structures.Interpretation;
import DordeLix.tools.functions.LinearFunction;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: three actors A1..A3, each controlling one of the relations R1..R3, with stakes,
 * linear effects and an interpretation scale on R1, made the current organisation; and a finder
 * of the components of a frame.
 */
public class SmallOrg {

	public static OrgNew make() {
		OrgNew org = new OrgNew("Small");
		String[] a = {"A1", "A2", "A3"};
		String[] r = {"R1", "R2", "R3"};
		for (String name : a) org.addActorNew(name, "", org);
		for (String name : r) org.addRelationNew(name, "");
		for (int i = 0; i < 3; i++) {
			Control c = new Control(org.getActorNew(a[i]), org.getRelationNew(r[i]));
			org.getActorNew(a[i]).setControl(c);
			org.getRelationNew(r[i]).setControlActor(c);
			for (int j = 0; j < 3; j++) {
				Depend d = org.getActorNew(a[i]).getDepend(r[j]);
				d.setStake(i == j ? 4 : 3);
				LinearFunction f = new LinearFunction("f" + i + j);
				f.setParam("a", ((i + 2 * j) % 3 - 1) * 10 + (i == j ? 5 : 0));
				f.setParam("b", j - i);
				f.recompute();
				d.getEffectNew().setFunction(f);
			}
		}
		org.getRelationNew("R1").addInterpretation(new Interpretation(-10, 0, true, false, "low"));
		org.getRelationNew("R1").addInterpretation(new Interpretation(0, 10, true, true, "high"));
		DordeLixToolkit.currentOrgNew = org;
		return org;
	}

	/** The components of that type inside c, in layout order. */
	public static <T> List<T> all(Container c, Class<T> type) {
		List<T> l = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) l.add(type.cast(child));
			if (child instanceof Container) l.addAll(all((Container) child, type));
		}
		return l;
	}
}

package staticParameters;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import organization.Actor;
import organization.ActorImpl;
import organization.Effect;
import organization.EffectImpl;
import organization.OrganizationImpl;
import organization.Relation;
import organization.RelationImpl;
import organization.Stake;
import organization.StakeImpl;

/**
 * StaticMath on a hand-checked organization: A controls R1 (bounds 0..1), B controls R2 (bounds -1..1).
 * Effects: R1 A -x, B 2x; R2 A x, B x*x; step 0.5. Stakes: A 3 on R1, 2 on R2; B 1 on R1, 4 on R2.
 */
public class StaticMathTest {

	static OrganizationImpl org;
	static Actor a, b;
	static Relation r1, r2;

	private static Relation relation(String name, Actor ctrl, float low, float up, Effect... effects) {
		return new RelationImpl(name, ctrl, new Vector<Effect>(Arrays.asList(effects)), 1f, 0f, low, up);
	}

	@BeforeClass
	public static void organization() {
		a = new ActorImpl("A");
		b = new ActorImpl("B");
		r1 = relation("R1", a, 0f, 1f, new EffectImpl(a, "", "f(x)=-x", 0.5f), new EffectImpl(b, "", "f(x)=2*x", 0.5f));
		r2 = relation("R2", b, -1f, 1f, new EffectImpl(a, "", "f(x)=x", 0.5f), new EffectImpl(b, "", "f(x)=x*x", 0.5f));
		org = new OrganizationImpl("O", "", 2, 2, new Vector<Relation>(Arrays.asList(r1, r2)),
				new Vector<Actor>(Arrays.asList(a, b)));
		org.setStakes(new Vector<Stake>(Arrays.<Stake>asList(new StakeImpl(r1, a, 3f), new StakeImpl(r2, a, 2f),
				new StakeImpl(r1, b, 1f), new StakeImpl(r2, b, 4f))));
	}

	@Test
	public void actorMeasures() {
		assertEquals(3f, StaticMath.autonomy(org, a), 0f);
		assertEquals(2f, StaticMath.subordination(org, a), 0f);
		assertEquals(4f, StaticMath.autonomy(org, b), 0f);
		assertEquals(1f, StaticMath.subordination(org, b), 0f);
		// power(A over B) = 1*4 on R1, A over itself 3*2: 4 - 6; B: 2*2 - 4*1
		assertEquals(-2f, StaticMath.power(org, a, false), 0f);
		assertEquals(0f, StaticMath.power(org, b, false), 0f);
		assertEquals(-2f, StaticMath.dependency(org, a), 0f);
		assertEquals(0f, StaticMath.dependency(org, b), 0f);
	}

	@Test
	public void satisfactionsAndEquilibria() {
		// A: max 3*0 (x=0 on R1) + 2*1, min 3*-1 + 2*-1; B: max 1*2 + 4*1, min 0 + 0
		assertEquals(2f, StaticMath.satisfactionMax(org, a).getValue(), 0f);
		assertEquals(-5f, StaticMath.satisfactionMin(org, a).getValue(), 0f);
		assertEquals(6f, StaticMath.satisfactionMax(org, b).getValue(), 0f);
		assertEquals(0f, StaticMath.satisfactionMin(org, b).getValue(), 0f);
		Iterator<RelationAndExchangeTermPair> nash = StaticMath.nash(org).iterator();
		assertEquals(Arrays.asList(0f), nash.next().getExchangeTerm());
		// x*x ties at both ends
		assertEquals(Arrays.asList(-1f, 1f), nash.next().getExchangeTerm());
		Iterator<RelationAndExchangeTermPair> pareto = StaticMath.pareto(org).iterator();
		assertEquals(Arrays.asList(1f), pareto.next().getExchangeTerm());
		assertEquals(Arrays.asList(1f), pareto.next().getExchangeTerm());
	}
}

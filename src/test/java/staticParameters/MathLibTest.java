/*
 * Checks how MathLib evaluates effect formulas, and that the prideMex interpreter reports NaN as
 * an error.
 */
package staticParameters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import prideMex.InterpretationImpl;

/**
 * Formula evaluation of the effects (MathLib over prideMex and com.eteks.parser).
 */
public class MathLibTest {

	@Test
	public void effectFormulaIsEvaluatedAndTruncated() {
		assertEquals(0.75f, MathLib.functionValue("f(x)=1-x*x", 0.5f), 0f);
		// truncated, not rounded
		assertEquals(0.66f, MathLib.functionValue("f(x)=2*x/3", 1f), 0f);
		assertEquals(-0.66f, MathLib.keepNDigits(-0.667f, 2), 0f);
		// an invalid formula counts as 0
		assertEquals(0f, MathLib.functionValue("g = x +", 2f), 0f);
		// Over -1..1 in steps of 0.5, the smallest value is at x=0: 0*0-1 = -1.
		assertEquals(-1f, MathLib.minFunctionValue("f(x)=x*x-1", -1f, 1f, 0.5f), 0f);
	}

	@Test
	public void divisionByZeroIsAnError() throws Exception {
		InterpretationImpl interpretation = new InterpretationImpl();
		try {
			// At x=0, 0/0 gives NaN, which the interpreter raises as an exception with a message.
			interpretation.prideMex("f(x)=x/x", new double[] { 0 });
			fail("NaN");
		} catch (Exception e) {
			assertEquals("getFunctionValue_FunctionInterpreter:NaN, maybe a division by zero", e.getMessage());
		}
	}
}

package input.sensitivity;

import input.WrongFormException;

/**
 * Class used to read the output file of a sequence of n simulations
 *
 */
public interface RawResult {


    /**
     * Reads the result file given to the implementation and fills its values.
     */
    public void readResults_expFile() throws WrongFormException;

}

// Stand-in for the early-access JAXB API (javax.xml.bind), written for LargoRecipes: a value that must be fixed was not.
package javax.xml.bind;

/**
 * Thrown when a value that has one fixed allowed value is given another.
 */
public class FixedValueException extends RuntimeException
{
    private final String argument;
    private final String fixedValue;

    /**
     * Builds the exception.
     *
     * @param argument the value given
     * @param fixedValue the only value allowed
     */
    public FixedValueException(String argument, String fixedValue)
    {
        super("\"" + argument + "\" given where only \"" + fixedValue + "\" is allowed");
        this.argument = argument;
        this.fixedValue = fixedValue;
    }

    /**
     * Gives the value that was given.
     *
     * @return the value given
     */
    public String getArgument()
    {
        return argument;
    }

    /**
     * Gives the only value allowed.
     *
     * @return the fixed value
     */
    public String getFixedValue()
    {
        return fixedValue;
    }
}

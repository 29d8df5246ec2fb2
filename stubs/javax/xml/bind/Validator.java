// Stand-in for the early-access JAXB API (javax.xml.bind), written for LargoRecipes: walks a tree checking each element.
package javax.xml.bind;

/**
 * Validates a tree of element objects: each object checks its own
 * content, then hands its children back to the validator.
 */
public class Validator
{
    /**
     * Builds a validator.
     */
    Validator()
    {
    }

    /**
     * Validates an object and its children; a null object passes.
     *
     * @param o the object to validate, or null
     * @exception StructureValidationException if the object or a child is invalid
     */
    public void validate(ValidatableObject o) throws StructureValidationException
    {
        if (null == o)
        {
            return;
        }
        try
        {
            o.validateThis();
        }
        catch (LocalValidationException e)
        {
            throw new StructureValidationException(o.getClass().getSimpleName() + ": " + e.getMessage(), e);
        }
        o.validate(this);
        o.valid = true;
    }
}

// Stand-in for the early-access JAXB API (javax.xml.bind), written for LargoRecipes: the base of all element classes.
package javax.xml.bind;

/**
 * Base of every element class: an object that can check its own content
 * and that of its children, and remembers whether it was found valid
 * since its last change.
 */
public abstract class ValidatableObject
{
    /** True once a Validator passed this object, until the next change. */
    boolean valid = false;

    /**
     * Marks this object as changed since it was last validated.
     */
    protected void invalidate()
    {
        valid = false;
    }

    /**
     * Tells whether this object passed a Validator since it last changed.
     *
     * @return true if validated and unchanged since
     */
    public boolean isValid()
    {
        return valid;
    }

    /**
     * Checks the content of this object alone, not of its children.
     *
     * @exception LocalValidationException if content is missing or wrong
     */
    public abstract void validateThis() throws LocalValidationException;

    /**
     * Hands each child of this object to the validator.
     *
     * @param v the validator to hand the children to
     * @exception StructureValidationException if a child is invalid
     */
    public abstract void validate(Validator v) throws StructureValidationException;
}

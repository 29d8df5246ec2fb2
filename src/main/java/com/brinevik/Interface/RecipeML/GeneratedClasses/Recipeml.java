/*
 * Root of a recipe document: a recipeml element with an optional version attribute, which may only
 * hold 0.5, wrapping one required Recipe. setVersion and unmarshal both enforce that fixed
 * version. unmarshal also rejects repeated or unknown attributes before reading the single Recipe
 * child, and marshal writes the attribute only when it is set. Validation requires the recipe but
 * not the version.
 */
package com.brinevik.Interface.RecipeML.GeneratedClasses;

import javax.xml.bind.DuplicateAttributeException;
import javax.xml.bind.FixedValueException;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.InvalidFixedValueException;

public class Recipeml
    extends javax.xml.bind.MarshallableRootElement
    implements javax.xml.bind.RootElement
{


    private String _Version;
    /**
     * The one value version may take; a null _Version means the attribute is absent.
     */
    private static final String FIXED_VERSION = String.valueOf("0.5");
    private com.brinevik.Interface.RecipeML.GeneratedClasses.Recipe _Recipe;

    public String getVersion() {
        return _Version;
    }

    /**
     * A non-null value other than 0.5 throws FixedValueException and leaves the field unchanged;
     * null clears the attribute and invalidates, so setVersion("0.5") succeeds and
     * setVersion("0.6") throws.
     */
    public final void setVersion(String x) {
        if (x != null && !x.equals(FIXED_VERSION)) {
            throw new FixedValueException(x.toString(), FIXED_VERSION.toString());
        } else {
            _Version = x;
            if (x == null) {
                invalidate();
            }
        }
    }

    public com.brinevik.Interface.RecipeML.GeneratedClasses.Recipe getRecipe() {
        return _Recipe;
    }

    public void setRecipe(com.brinevik.Interface.RecipeML.GeneratedClasses.Recipe x) {
        _Recipe = x;
        if (x == null) {
            invalidate();
        }
    }

    public Recipeml() {
    }

    public void validateThis()
        throws javax.xml.bind.LocalValidationException
    {
        // Version is not checked here, so a document without the attribute still passes local
        // validation.
        if (_Recipe == null) {
            throw new javax.xml.bind.MissingContentException("recipe");
        }
    }

    public void validate(javax.xml.bind.Validator v)
        throws javax.xml.bind.StructureValidationException
    {
        v.validate(_Recipe);
    }

    public void marshal(javax.xml.bind.Marshaller m)
        throws java.io.IOException
    {
        javax.xml.marshal.XMLWriter w = m.writer();
        w.start("recipeml");
        // A null version writes no attribute, so reading the output back leaves version null
        // again.
        if (_Version != null) {
            w.attribute("version", _Version.toString());
        }
        m.marshal(_Recipe);
        w.end("recipeml");
    }

    public void unmarshal(javax.xml.bind.Unmarshaller u)
        throws javax.xml.bind.UnmarshalException
    {
        javax.xml.marshal.XMLScanner s = u.scanner();
        u.validator();
        s.takeStart("recipeml");
        // Attributes are taken one at a time; version is the only name accepted, and any other
        // name throws.
        while (s.atAttribute()) {
            String attributeName = s.takeAttributeName();
            if (attributeName.equals("version")) {
                // A second version attribute on the same element is caught because the first one
                // already set _Version.
                if (_Version != null) {
                    throw new DuplicateAttributeException(attributeName);
                }
                String attrValue = s.takeAttributeValue();
                // The value must equal 0.5 exactly; a mismatch here throws
                // InvalidFixedValueException, while setVersion throws FixedValueException for the
                // same case.
                if (!attrValue.equals(FIXED_VERSION)) {
                    throw new InvalidFixedValueException(attrValue, FIXED_VERSION);
                }
                _Version = attrValue;
            } else {
                throw new InvalidAttributeException(attributeName);
            }
        }
        // Exactly one child is read and cast to Recipe, so any other element there fails the cast.
        _Recipe = (com.brinevik.Interface.RecipeML.GeneratedClasses.Recipe)u.unmarshal();
        s.takeEnd("recipeml");
    }

    public static com.brinevik.Interface.RecipeML.GeneratedClasses.Recipeml unmarshal(java.io.InputStream in)
        throws javax.xml.bind.UnmarshalException
    {
        return unmarshal(javax.xml.marshal.XMLScanner.open(in));
    }

    public static com.brinevik.Interface.RecipeML.GeneratedClasses.Recipeml unmarshal(javax.xml.marshal.XMLScanner s)
        throws javax.xml.bind.UnmarshalException
    {
        return unmarshal(s, newDispatcher());
    }

    public static com.brinevik.Interface.RecipeML.GeneratedClasses.Recipeml unmarshal(javax.xml.marshal.XMLScanner s, javax.xml.bind.Dispatcher d)
        throws javax.xml.bind.UnmarshalException
    {
        return (com.brinevik.Interface.RecipeML.GeneratedClasses.Recipeml)d.unmarshal(s, Recipeml.class);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof com.brinevik.Interface.RecipeML.GeneratedClasses.Recipeml)) {
            return false;
        }
        Recipeml that = (Recipeml)obj;
        if (_Version != null) {
            if (that._Version == null) {
                return false;
            }
            if (!_Version.equals(that._Version)) {
                return false;
            }
        } else if (that._Version != null) {
            return false;
        }
        if (_Recipe != null) {
            if (that._Recipe == null) {
                return false;
            }
            if (!_Recipe.equals(that._Recipe)) {
                return false;
            }
        } else if (that._Recipe != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hash = 0;
        // With two fields the result is version hash * 127 + recipe hash, each null field counting
        // as 0.
        hash = 127 * hash + (_Version == null ? 0 : _Version.hashCode());
        hash = 127 * hash + (_Recipe == null ? 0 : _Recipe.hashCode());
        return hash;
    }

    /**
     * Example: version 0.5 with no recipe prints as <<recipeml version=0.5>>.
     */
    public String toString() {
        StringBuffer out = new StringBuffer("<<");
        out.append("recipeml");
        if (_Version != null) {
            out.append(" version");
            out.append("=");
            out.append(_Version.toString());
        }
        if (_Recipe != null) {
            out.append(" recipe");
            out.append("=");
            out.append(_Recipe.toString());
        }
        out.append(">>");
        return out.toString();
    }


    public static javax.xml.bind.Dispatcher newDispatcher() {
        return com.brinevik.Interface.RecipeML.GeneratedClasses.Amt.newDispatcher();
    }
}

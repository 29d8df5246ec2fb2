/*
 * Holds a recipe as three required parts, head, ingredients and directions, and reads and writes
 * them as the children of a recipe element. marshal and unmarshal both use the fixed order head,
 * ingredients, directions, so output can be read back by the same class. validateThis checks that
 * all three parts are present, and validate then hands each one to the Validator. Setting any part
 * to null marks the object invalid, and equals, hashCode and toString each cover the same three
 * fields.
 */
package com.brinevik.Interface.RecipeML.GeneratedClasses;

import javax.xml.bind.InvalidAttributeException;

public class Recipe
    extends javax.xml.bind.MarshallableObject
    implements javax.xml.bind.Element
{


    /**
     * Required part; null on a new Recipe until unmarshal or setHead fills it, and null again if
     * setHead is given null.
     */
    private com.brinevik.Interface.RecipeML.GeneratedClasses.Head _Head;
    private com.brinevik.Interface.RecipeML.GeneratedClasses.Ingredients _Ingredients;
    private com.brinevik.Interface.RecipeML.GeneratedClasses.Directions _Directions;

    public com.brinevik.Interface.RecipeML.GeneratedClasses.Head getHead() {
        return _Head;
    }

    /**
     * Only a null argument calls invalidate(); a non-null replacement is stored without it.
     */
    public void setHead(com.brinevik.Interface.RecipeML.GeneratedClasses.Head x) {
        _Head = x;
        if (x == null) {
            invalidate();
        }
    }

    public com.brinevik.Interface.RecipeML.GeneratedClasses.Ingredients getIngredients() {
        return _Ingredients;
    }

    public void setIngredients(com.brinevik.Interface.RecipeML.GeneratedClasses.Ingredients x) {
        _Ingredients = x;
        if (x == null) {
            invalidate();
        }
    }

    public com.brinevik.Interface.RecipeML.GeneratedClasses.Directions getDirections() {
        return _Directions;
    }

    public void setDirections(com.brinevik.Interface.RecipeML.GeneratedClasses.Directions x) {
        _Directions = x;
        if (x == null) {
            invalidate();
        }
    }

    public Recipe() {
    }

    /**
     * Checks the fields in order head, ingredients, directions, so when several are missing only
     * head is reported.
     */
    public void validateThis()
        throws javax.xml.bind.LocalValidationException
    {
        if (_Head == null) {
            throw new javax.xml.bind.MissingContentException("head");
        }
        if (_Ingredients == null) {
            throw new javax.xml.bind.MissingContentException("ingredients");
        }
        if (_Directions == null) {
            throw new javax.xml.bind.MissingContentException("directions");
        }
    }

    public void validate(javax.xml.bind.Validator v)
        throws javax.xml.bind.StructureValidationException
    {
        // Children are validated in the same order they are marshalled.
        v.validate(_Head);
        v.validate(_Ingredients);
        v.validate(_Directions);
    }

    public void marshal(javax.xml.bind.Marshaller m)
        throws java.io.IOException
    {
        javax.xml.marshal.XMLWriter w = m.writer();
        // No attributes are written; the children follow in the order unmarshal expects them back.
        w.start("recipe");
        m.marshal(_Head);
        m.marshal(_Ingredients);
        m.marshal(_Directions);
        w.end("recipe");
    }

    public void unmarshal(javax.xml.bind.Unmarshaller u)
        throws javax.xml.bind.UnmarshalException
    {
        javax.xml.marshal.XMLScanner s = u.scanner();
        u.validator();
        s.takeStart("recipe");
        // Any attribute on recipe is an error, reported by its name.
        if (s.atAttribute()) {
            String attributeName = s.takeAttributeName();
            throw new InvalidAttributeException(attributeName);
        }
        // Each u.unmarshal() reads the next child element; the casts require exactly head,
        // ingredients, directions in that order, and a child of another type at any position ends
        // in ClassCastException.
        _Head = (com.brinevik.Interface.RecipeML.GeneratedClasses.Head)u.unmarshal();
        _Ingredients = (com.brinevik.Interface.RecipeML.GeneratedClasses.Ingredients)u.unmarshal();
        _Directions = (com.brinevik.Interface.RecipeML.GeneratedClasses.Directions)u.unmarshal();
        s.takeEnd("recipe");
    }

    public static com.brinevik.Interface.RecipeML.GeneratedClasses.Recipe unmarshal(java.io.InputStream in)
        throws javax.xml.bind.UnmarshalException
    {
        return unmarshal(javax.xml.marshal.XMLScanner.open(in));
    }

    public static com.brinevik.Interface.RecipeML.GeneratedClasses.Recipe unmarshal(javax.xml.marshal.XMLScanner s)
        throws javax.xml.bind.UnmarshalException
    {
        // The overloads chain: InputStream to scanner, scanner to scanner plus a new dispatcher,
        // then the dispatcher builds the Recipe.
        return unmarshal(s, newDispatcher());
    }

    public static com.brinevik.Interface.RecipeML.GeneratedClasses.Recipe unmarshal(javax.xml.marshal.XMLScanner s, javax.xml.bind.Dispatcher d)
        throws javax.xml.bind.UnmarshalException
    {
        return (com.brinevik.Interface.RecipeML.GeneratedClasses.Recipe)d.unmarshal(s, Recipe.class);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof com.brinevik.Interface.RecipeML.GeneratedClasses.Recipe)) {
            return false;
        }
        Recipe that = (Recipe)obj;
        // Each field is compared null-safely: both null counts as equal, one null does not,
        // otherwise the parts' own equals decides.
        if (_Head != null) {
            if (that._Head == null) {
                return false;
            }
            if (!_Head.equals(that._Head)) {
                return false;
            }
        } else if (that._Head != null) {
            return false;
        }
        if (_Ingredients != null) {
            if (that._Ingredients == null) {
                return false;
            }
            if (!_Ingredients.equals(that._Ingredients)) {
                return false;
            }
        } else if (that._Ingredients != null) {
            return false;
        }
        if (_Directions != null) {
            if (that._Directions == null) {
                return false;
            }
            if (!_Directions.equals(that._Directions)) {
                return false;
            }
        } else if (that._Directions != null) {
            return false;
        }
        return true;
    }

    /**
     * Combines the three child hashes as h1*16129 + h2*127 + h3 with int overflow wrapping; for
     * child hashes 1, 2 and 3 that gives 16129 + 254 + 3 = 16386, and a null part counts as 0.
     */
    public int hashCode() {
        int hash = 0;
        hash = 127 * hash + (_Head == null ? 0 : _Head.hashCode());
        hash = 127 * hash + (_Ingredients == null ? 0 : _Ingredients.hashCode());
        hash = 127 * hash + (_Directions == null ? 0 : _Directions.hashCode());
        return hash;
    }

    /**
     * Null parts are left out, so a new Recipe prints as <<recipe>>.
     */
    public String toString() {
        StringBuffer out = new StringBuffer("<<");
        out.append("recipe");
        if (_Head != null) {
            out.append(" head");
            out.append("=");
            out.append(_Head.toString());
        }
        if (_Ingredients != null) {
            out.append(" ingredients");
            out.append("=");
            out.append(_Ingredients.toString());
        }
        if (_Directions != null) {
            out.append(" directions");
            out.append("=");
            out.append(_Directions.toString());
        }
        out.append(">>");
        return out.toString();
    }


    public static javax.xml.bind.Dispatcher newDispatcher() {
        return com.brinevik.Interface.RecipeML.GeneratedClasses.Amt.newDispatcher();
    }
}

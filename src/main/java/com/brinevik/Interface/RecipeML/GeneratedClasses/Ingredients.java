/*
 * Holds an ingredients element as a list of child objects and converts it to and from XML through
 * the javax.xml.bind marshalling classes. The constructor and emptyInglist wrap a fresh ArrayList
 * with one shared InglistPredicate, so every entry must be a MarshallableObject. unmarshal fills
 * that list from ing-div and ing children, marshal writes the entries back in list order, and
 * validate passes each entry to the Validator.
 */
package com.brinevik.Interface.RecipeML.GeneratedClasses;

import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.InvalidContentObjectException;

public class Ingredients
    extends javax.xml.bind.MarshallableObject
    implements javax.xml.bind.Element
{


    /**
     * Child elements in document order; null only after deleteInglist, which validateThis then
     * reports as missing content.
     */
    private java.util.List _Inglist;
    /**
     * One predicate instance serves every list this object builds, so the same entry rule applies
     * after construction, emptyInglist and unmarshal.
     */
    private javax.xml.bind.PredicatedLists.Predicate pred_Inglist;

    public java.util.List getInglist() {
        return _Inglist;
    }

    /**
     * Drops the list entirely rather than clearing it and marks the object invalid; emptyInglist
     * is the way to keep a valid but empty list.
     */
    public void deleteInglist() {
        _Inglist = null;
        invalidate();
    }

    public void emptyInglist() {
        _Inglist = javax.xml.bind.PredicatedLists.createInvalidating(this, pred_Inglist, new java.util.ArrayList());
    }

    public Ingredients() {
        pred_Inglist = (new com.brinevik.Interface.RecipeML.GeneratedClasses.Ingredients.InglistPredicate());
        _Inglist = javax.xml.bind.PredicatedLists.createInvalidating(this, pred_Inglist, new java.util.ArrayList());
    }

    public void validateThis()
        throws javax.xml.bind.LocalValidationException
    {
        if (_Inglist == null) {
            throw new javax.xml.bind.MissingContentException("inglist");
        }
    }

    public void validate(javax.xml.bind.Validator v)
        throws javax.xml.bind.StructureValidationException
    {
        // Each entry is cast to ValidatableObject, so an entry that passed the predicate but is
        // not validatable fails here with ClassCastException.
        for (java.util.Iterator i = _Inglist.iterator(); i.hasNext(); ) {
            v.validate((javax.xml.bind.ValidatableObject) i.next());
        }
    }

    public void marshal(javax.xml.bind.Marshaller m)
        throws java.io.IOException
    {
        javax.xml.marshal.XMLWriter w = m.writer();
        w.start("ingredients");
        for (java.util.Iterator iterator = _Inglist.iterator(); iterator.hasNext(); ) {
            m.marshal((javax.xml.bind.MarshallableObject)iterator.next());
        }
        w.end("ingredients");
    }

    public void unmarshal(javax.xml.bind.Unmarshaller u)
        throws javax.xml.bind.UnmarshalException
    {
        javax.xml.marshal.XMLScanner s = u.scanner();
        u.validator();
        s.takeStart("ingredients");
        // Ingredients takes no attributes; the first one found is rejected by its name.
        if (s.atAttribute()) {
            String attributeName = s.takeAttributeName();
            throw new InvalidAttributeException(attributeName);
        }
        java.util.List inglist = javax.xml.bind.PredicatedLists.create(this, pred_Inglist, new java.util.ArrayList());
        // Zero children is accepted and gives an empty list; the loop stops at the first child
        // that is neither ing-div nor ing, and takeEnd then requires the closing tag.
        while (s.atStart("ing-div") || s.atStart("ing")) {
            inglist.add(u.unmarshal());
        }
        // The filled list is wrapped with createInvalidating before it is stored, matching how the
        // constructor and emptyInglist build the field.
        _Inglist = javax.xml.bind.PredicatedLists.createInvalidating(this, pred_Inglist, inglist);
        s.takeEnd("ingredients");
    }

    public static com.brinevik.Interface.RecipeML.GeneratedClasses.Ingredients unmarshal(java.io.InputStream in)
        throws javax.xml.bind.UnmarshalException
    {
        return unmarshal(javax.xml.marshal.XMLScanner.open(in));
    }

    public static com.brinevik.Interface.RecipeML.GeneratedClasses.Ingredients unmarshal(javax.xml.marshal.XMLScanner s)
        throws javax.xml.bind.UnmarshalException
    {
        return unmarshal(s, newDispatcher());
    }

    public static com.brinevik.Interface.RecipeML.GeneratedClasses.Ingredients unmarshal(javax.xml.marshal.XMLScanner s, javax.xml.bind.Dispatcher d)
        throws javax.xml.bind.UnmarshalException
    {
        return (com.brinevik.Interface.RecipeML.GeneratedClasses.Ingredients)d.unmarshal(s, Ingredients.class);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof com.brinevik.Interface.RecipeML.GeneratedClasses.Ingredients)) {
            return false;
        }
        Ingredients that = (Ingredients)obj;
        if (_Inglist != null) {
            if (that._Inglist == null) {
                return false;
            }
            if (!_Inglist.equals(that._Inglist)) {
                return false;
            }
        } else if (that._Inglist != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hash = 0;
        // With hash starting at 0 the result is simply the list's own hash, or 0 when the list is
        // null.
        hash = 127 * hash + (_Inglist == null ? 0 : _Inglist.hashCode());
        return hash;
    }

    public String toString() {
        StringBuffer out = new StringBuffer("<<");
        out.append("ingredients");
        if (_Inglist != null) {
            out.append(" inglist");
            out.append("=");
            out.append(_Inglist.toString());
        }
        out.append(">>");
        return out.toString();
    }

    /**
     * Ingredients, Recipe and Recipeml all return Amt.newDispatcher(), so their static unmarshal
     * overloads share one dispatcher source.
     */
    public static javax.xml.bind.Dispatcher newDispatcher() {
        return com.brinevik.Interface.RecipeML.GeneratedClasses.Amt.newDispatcher();
    }

    private static class InglistPredicate
        implements javax.xml.bind.PredicatedLists.Predicate
    {

        /**
         * instanceof is false for null, so null entries are rejected along with any object that is
         * not a MarshallableObject.
         */
        public void check(Object obj) {
            if (!(obj instanceof javax.xml.bind.MarshallableObject)) {
                throw new InvalidContentObjectException(obj, javax.xml.bind.MarshallableObject.class);
            }
        }

        public InglistPredicate() {
        }
    }
}

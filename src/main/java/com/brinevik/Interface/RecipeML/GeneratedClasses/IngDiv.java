/*
 * Holds an ingredient division, an optional title plus a list meant for Ing objects, and converts
 * it to and from an <ing-div> XML element. The list is wrapped by PredicatedLists together with an
 * IngPredicate that rejects anything that is not an Ing. unmarshal reads the optional title and
 * then every consecutive <ing> element, and marshal writes them back in the same order. deleteIng
 * sets the list to null, which validateThis reports as missing content; emptyIng puts back a fresh
 * empty list.
 */
package com.brinevik.Interface.RecipeML.GeneratedClasses;

import java.util.ArrayList;
import java.util.List;

public class IngDiv
    extends javax.xml.bind.MarshallableObject
    implements javax.xml.bind.Element
{

    private String _Title;
    /**
     * A separate IngPredicate is created here because field initializers run in textual order, so
     * pred_Ing is still null at this point.
     */
    private List _Ing = javax.xml.bind.PredicatedLists.createInvalidating(this, new IngPredicate(), new ArrayList());
    private javax.xml.bind.PredicatedLists.Predicate pred_Ing = new IngPredicate();

    public String getTitle() {
        return _Title;
    }

    public void setTitle(String _Title) {
        this._Title = _Title;
        if (_Title == null) {
            invalidate();
        }
    }

    public List getIng() {
        // Returns the field itself rather than a copy, so changes made through it reach this
        // object. It returns null after deleteIng.
        return _Ing;
    }

    public void deleteIng() {
        _Ing = null;
        invalidate();
    }

    public void emptyIng() {
        // Unlike deleteIng, this does not call invalidate().
        _Ing = javax.xml.bind.PredicatedLists.createInvalidating(this, pred_Ing, new ArrayList());
    }

    public void validateThis()
        throws javax.xml.bind.LocalValidationException
    {
        // The list is null only after deleteIng; an empty list passes this check.
        if (_Ing == null) {
            throw new javax.xml.bind.MissingContentException("ing");
        }
    }

    public void validate(javax.xml.bind.Validator v)
        throws javax.xml.bind.StructureValidationException
    {
        // Validates each ingredient in list order. The list must not be null here, which is what
        // validateThis checks.
        for (java.util.Iterator i = _Ing.iterator(); i.hasNext(); ) {
            v.validate(((javax.xml.bind.ValidatableObject) i.next()));
        }
    }

    public void marshal(javax.xml.bind.Marshaller m)
        throws java.io.IOException
    {
        javax.xml.marshal.XMLWriter w = m.writer();
        w.start("ing-div");
        if (_Title!= null) {
            w.leaf("title", _Title.toString());
        }
        for (java.util.Iterator i = _Ing.iterator(); i.hasNext(); ) {
            m.marshal(((javax.xml.bind.MarshallableObject) i.next()));
        }
        w.end("ing-div");
    }

    public void unmarshal(javax.xml.bind.Unmarshaller u)
        throws javax.xml.bind.UnmarshalException
    {
        javax.xml.marshal.XMLScanner s = u.scanner();
        u.validator();
        s.takeStart("ing-div");
        if (s.atAttribute()) {
            String n = s.takeAttributeName();
            throw new javax.xml.bind.InvalidAttributeException(n);
        }
        if (s.atStart("title")) {
            s.takeStart("title");
            String data ;
            if (s.atChars(0)) {
                data = s.takeChars(0);
            } else {
                data = "";
            }
            try {
                _Title = String.valueOf(data);
            } catch (Exception conv) {
                throw new javax.xml.bind.ConversionException("title", conv);
            }
            s.takeEnd("title");
        }
        // Ingredients are gathered in a list built with create, and the filled list is passed to
        // createInvalidating before being stored, the same wrapping used by the field initializer
        // and emptyIng. With no <ing> children the result is an empty list, not null.
        List list = javax.xml.bind.PredicatedLists.create(this, pred_Ing, new ArrayList());
        // Reads every consecutive <ing> element; any other element ends the loop, and takeEnd then
        // expects the closing tag.
        while (s.atStart("ing")) {
            list.add(((Ing) u.unmarshal()));
        }
        _Ing = javax.xml.bind.PredicatedLists.createInvalidating(this, pred_Ing, list);
        s.takeEnd("ing-div");
    }

    public static com.brinevik.Interface.RecipeML.GeneratedClasses.IngDiv unmarshal(java.io.InputStream in)
        throws javax.xml.bind.UnmarshalException
    {
        return unmarshal(javax.xml.marshal.XMLScanner.open(in));
    }

    public static com.brinevik.Interface.RecipeML.GeneratedClasses.IngDiv unmarshal(javax.xml.marshal.XMLScanner in)
        throws javax.xml.bind.UnmarshalException
    {
        return unmarshal(in, newDispatcher());
    }

    public static com.brinevik.Interface.RecipeML.GeneratedClasses.IngDiv unmarshal(javax.xml.marshal.XMLScanner in, javax.xml.bind.Dispatcher d)
        throws javax.xml.bind.UnmarshalException
    {
        return ((com.brinevik.Interface.RecipeML.GeneratedClasses.IngDiv) d.unmarshal(in, IngDiv.class));
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof com.brinevik.Interface.RecipeML.GeneratedClasses.IngDiv)) {
            return false;
        }
        IngDiv tmp = ((IngDiv) o);
        if (_Title!= null) {
            if (tmp._Title == null) {
                return false;
            }
            if (!_Title.equals(tmp._Title)) {
                return false;
            }
        } else {
            if (tmp._Title!= null) {
                return false;
            }
        }
        if (_Ing!= null) {
            if (tmp._Ing == null) {
                return false;
            }
            if (!_Ing.equals(tmp._Ing)) {
                return false;
            }
        } else {
            if (tmp._Ing!= null) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        int result = 0;
        result = (127*result +((_Title == null)? 0 :_Title.hashCode()));
        // A null list counts as 0, so a division with no title whose list was deleted hashes to 0.
        result = (127*result +((_Ing == null)? 0 :_Ing.hashCode()));
        return result;
    }

    public String toString() {
        StringBuffer b = new StringBuffer("<<ing-div");
        if (_Title!= null) {
            b.append(" title=");
            b.append(_Title.toString());
        }
        if (_Ing!= null) {
            b.append(" ing=");
            b.append(_Ing.toString());
        }
        b.append(">>");
        return b.toString();
    }

    public static javax.xml.bind.Dispatcher newDispatcher() {
        return Amt.newDispatcher();
    }

    private static class IngPredicate
        implements javax.xml.bind.PredicatedLists.Predicate
    {


        public void check(Object o) {
            // instanceof is false for null too, so a null element is rejected the same way as an
            // element of another type.
            if (!(o instanceof Ing)) {
                throw new javax.xml.bind.InvalidContentObjectException(o, Ing.class);
            }
        }
    }
}

/*
 * Holds the head section of a recipe document (a title, an optional source, categories and yield)
 * and converts it to and from a <head> XML element. marshal writes the children in the fixed order
 * title, source, categories, yield. The instance unmarshal reads them back in that same order from
 * the Unmarshaller's scanner and hands the categories element to the unmarshaller so it comes back
 * as a Categories object. validateThis requires a title, while validate passes only the categories
 * object to the validator. The static unmarshal overloads open a scanner, take a dispatcher from
 * Amt.newDispatcher() and let it build the Head.
 */
package com.brinevik.Interface.RecipeML.GeneratedClasses;

public class Head
    extends javax.xml.bind.MarshallableObject
    implements javax.xml.bind.Element
{

    /**
     * Required: validateThis rejects null and marshal writes it without a null check. The other
     * three fields may stay null and are then left out of the output.
     */
    private String _Title;
    private String _Source;
    private Categories _Categories;
    private String _Yield;

    public String getTitle() {
        return _Title;
    }

    /**
     * Each setter stores the value first and calls invalidate() only when it is given null; a
     * non-null value does not call it.
     */
    public void setTitle(String _Title) {
        this._Title = _Title;
        if (_Title == null) {
            invalidate();
        }
    }

    public String getSource() {
        return _Source;
    }

    public void setSource(String _Source) {
        this._Source = _Source;
        if (_Source == null) {
            invalidate();
        }
    }

    public Categories getCategories() {
        return _Categories;
    }

    public void setCategories(Categories _Categories) {
        this._Categories = _Categories;
        if (_Categories == null) {
            invalidate();
        }
    }

    public String getYield() {
        return _Yield;
    }

    public void setYield(String _Yield) {
        this._Yield = _Yield;
        if (_Yield == null) {
            invalidate();
        }
    }

    public void validateThis()
        throws javax.xml.bind.LocalValidationException
    {
        if (_Title == null) {
            throw new javax.xml.bind.MissingContentException("title");
        }
    }

    /**
     * Descends only into the categories child; the three string fields are checked by validateThis
     * instead.
     */
    public void validate(javax.xml.bind.Validator v)
        throws javax.xml.bind.StructureValidationException
    {
        v.validate(_Categories);
    }

    public void marshal(javax.xml.bind.Marshaller m)
        throws java.io.IOException
    {
        javax.xml.marshal.XMLWriter w = m.writer();
        w.start("head");
        // The title must be set before marshalling, because it is written unconditionally and
        // toString() is called on it. The optional fields below are skipped when null.
        w.leaf("title", _Title.toString());
        if (_Source!= null) {
            w.leaf("source", _Source.toString());
        }
        if (_Categories!= null) {
            m.marshal(_Categories);
        }
        if (_Yield!= null) {
            w.leaf("yield", _Yield.toString());
        }
        w.end("head");
    }

    public void unmarshal(javax.xml.bind.Unmarshaller u)
        throws javax.xml.bind.UnmarshalException
    {
        javax.xml.marshal.XMLScanner s = u.scanner();
        u.validator();
        s.takeStart("head");
        // Any attribute on <head> is rejected, and the first attribute name found is reported in
        // the exception.
        if (s.atAttribute()) {
            String n = s.takeAttributeName();
            throw new javax.xml.bind.InvalidAttributeException(n);
        }
        // Each child is optional and tested in a fixed order: title, source, categories, yield. A
        // child that is not at its expected position is not read by these checks. An empty element
        // such as <title/> has no character data, so the field becomes the empty string rather
        // than null.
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
        if (s.atStart("source")) {
            s.takeStart("source");
            String data ;
            if (s.atChars(0)) {
                data = s.takeChars(0);
            } else {
                data = "";
            }
            try {
                _Source = String.valueOf(data);
            } catch (Exception conv) {
                throw new javax.xml.bind.ConversionException("source", conv);
            }
            s.takeEnd("source");
        }
        if (s.atStart("categories")) {
            // Parsing of the categories element is handed to the unmarshaller, and its result is
            // cast to Categories.
            _Categories = ((Categories) u.unmarshal());
        }
        if (s.atStart("yield")) {
            s.takeStart("yield");
            String data ;
            if (s.atChars(0)) {
                data = s.takeChars(0);
            } else {
                data = "";
            }
            try {
                _Yield = String.valueOf(data);
            } catch (Exception conv) {
                throw new javax.xml.bind.ConversionException("yield", conv);
            }
            s.takeEnd("yield");
        }
        s.takeEnd("head");
    }

    /**
     * The static entry points chain from stream to scanner to dispatcher; the dispatcher performs
     * the read and its result is cast to Head.
     */
    public static com.brinevik.Interface.RecipeML.GeneratedClasses.Head unmarshal(java.io.InputStream in)
        throws javax.xml.bind.UnmarshalException
    {
        return unmarshal(javax.xml.marshal.XMLScanner.open(in));
    }

    public static com.brinevik.Interface.RecipeML.GeneratedClasses.Head unmarshal(javax.xml.marshal.XMLScanner in)
        throws javax.xml.bind.UnmarshalException
    {
        return unmarshal(in, newDispatcher());
    }

    public static com.brinevik.Interface.RecipeML.GeneratedClasses.Head unmarshal(javax.xml.marshal.XMLScanner in, javax.xml.bind.Dispatcher d)
        throws javax.xml.bind.UnmarshalException
    {
        return ((com.brinevik.Interface.RecipeML.GeneratedClasses.Head) d.unmarshal(in, Head.class));
    }

    /**
     * Compares the four fields pairwise, treating two nulls as equal and null against non-null as
     * different. This matches hashCode, which maps null to 0.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof com.brinevik.Interface.RecipeML.GeneratedClasses.Head)) {
            return false;
        }
        Head tmp = ((Head) o);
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
        if (_Source!= null) {
            if (tmp._Source == null) {
                return false;
            }
            if (!_Source.equals(tmp._Source)) {
                return false;
            }
        } else {
            if (tmp._Source!= null) {
                return false;
            }
        }
        if (_Categories!= null) {
            if (tmp._Categories == null) {
                return false;
            }
            if (!_Categories.equals(tmp._Categories)) {
                return false;
            }
        } else {
            if (tmp._Categories!= null) {
                return false;
            }
        }
        if (_Yield!= null) {
            if (tmp._Yield == null) {
                return false;
            }
            if (!_Yield.equals(tmp._Yield)) {
                return false;
            }
        } else {
            if (tmp._Yield!= null) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Folds each field's hash in with multiplier 127, with null counting as 0. With only a
        // title whose hash is h, the result is h*127^3, since each of the three later steps
        // multiplies by 127 and adds 0. The arithmetic wraps on int overflow.
        int result = 0;
        result = (127*result +((_Title == null)? 0 :_Title.hashCode()));
        result = (127*result +((_Source == null)? 0 :_Source.hashCode()));
        result = (127*result +((_Categories == null)? 0 :_Categories.hashCode()));
        result = (127*result +((_Yield == null)? 0 :_Yield.hashCode()));
        return result;
    }

    public String toString() {
        // Builds a debugging form that lists only non-null fields; title Soup and yield 4 give
        // <<head title=Soup yield=4>>.
        StringBuffer b = new StringBuffer("<<head");
        if (_Title!= null) {
            b.append(" title=");
            b.append(_Title.toString());
        }
        if (_Source!= null) {
            b.append(" source=");
            b.append(_Source.toString());
        }
        if (_Categories!= null) {
            b.append(" categories=");
            b.append(_Categories.toString());
        }
        if (_Yield!= null) {
            b.append(" yield=");
            b.append(_Yield.toString());
        }
        b.append(">>");
        return b.toString();
    }

    public static javax.xml.bind.Dispatcher newDispatcher() {
        return Amt.newDispatcher();
    }
}

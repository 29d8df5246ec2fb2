/*
 * Holds one ingredient line, an Amt amount followed by an item string, and converts it to and from
 * an <ing> XML element. marshal hands the amount to the Marshaller and then writes the item as a
 * leaf. unmarshal reads them back in that order, delegating the amount to the Unmarshaller.
 * validateThis requires both parts, and validate descends only into the amount. The static
 * unmarshal overloads go through the dispatcher from Amt.newDispatcher().
 */
package com.brinevik.Interface.RecipeML.GeneratedClasses;

public class Ing
    extends javax.xml.bind.MarshallableObject
    implements javax.xml.bind.Element
{

    private Amt _Amt;
    private String _Item;

    public Amt getAmt() {
        return _Amt;
    }

    /**
     * As in the other setters, invalidate() is called only when null is stored.
     */
    public void setAmt(Amt _Amt) {
        this._Amt = _Amt;
        if (_Amt == null) {
            invalidate();
        }
    }

    public String getItem() {
        return _Item;
    }

    public void setItem(String _Item) {
        this._Item = _Item;
        if (_Item == null) {
            invalidate();
        }
    }

    public void validateThis()
        throws javax.xml.bind.LocalValidationException
    {
        // The amount is checked before the item, so when both are missing the exception names amt.
        if (_Amt == null) {
            throw new javax.xml.bind.MissingContentException("amt");
        }
        if (_Item == null) {
            throw new javax.xml.bind.MissingContentException("item");
        }
    }

    public void validate(javax.xml.bind.Validator v)
        throws javax.xml.bind.StructureValidationException
    {
        v.validate(_Amt);
    }

    public void marshal(javax.xml.bind.Marshaller m)
        throws java.io.IOException
    {
        javax.xml.marshal.XMLWriter w = m.writer();
        w.start("ing");
        // Both fields are used without null checks, so amount and item must be set before
        // marshalling.
        m.marshal(_Amt);
        w.leaf("item", _Item.toString());
        w.end("ing");
    }

    public void unmarshal(javax.xml.bind.Unmarshaller u)
        throws javax.xml.bind.UnmarshalException
    {
        javax.xml.marshal.XMLScanner s = u.scanner();
        u.validator();
        s.takeStart("ing");
        if (s.atAttribute()) {
            String n = s.takeAttributeName();
            throw new javax.xml.bind.InvalidAttributeException(n);
        }
        // The amount element is not tested for first. The result of unmarshalling whatever element
        // comes next is cast to Amt, which throws ClassCastException if it is some other type.
        _Amt = ((Amt) u.unmarshal());
        // The item is optional on input. When it is absent, _Item keeps its previous value (null
        // on a new object), and validateThis then reports it as missing.
        if (s.atStart("item")) {
            s.takeStart("item");
            String data ;
            if (s.atChars(0)) {
                data = s.takeChars(0);
            } else {
                data = "";
            }
            try {
                _Item = String.valueOf(data);
            } catch (Exception conv) {
                throw new javax.xml.bind.ConversionException("item", conv);
            }
            s.takeEnd("item");
        }
        s.takeEnd("ing");
    }

    /**
     * Static convenience overloads: stream to scanner, then scanner plus a new dispatcher, after
     * which the dispatcher builds and returns the Ing.
     */
    public static com.brinevik.Interface.RecipeML.GeneratedClasses.Ing unmarshal(java.io.InputStream in)
        throws javax.xml.bind.UnmarshalException
    {
        return unmarshal(javax.xml.marshal.XMLScanner.open(in));
    }

    public static com.brinevik.Interface.RecipeML.GeneratedClasses.Ing unmarshal(javax.xml.marshal.XMLScanner in)
        throws javax.xml.bind.UnmarshalException
    {
        return unmarshal(in, newDispatcher());
    }

    public static com.brinevik.Interface.RecipeML.GeneratedClasses.Ing unmarshal(javax.xml.marshal.XMLScanner in, javax.xml.bind.Dispatcher d)
        throws javax.xml.bind.UnmarshalException
    {
        return ((com.brinevik.Interface.RecipeML.GeneratedClasses.Ing) d.unmarshal(in, Ing.class));
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof com.brinevik.Interface.RecipeML.GeneratedClasses.Ing)) {
            return false;
        }
        Ing tmp = ((Ing) o);
        if (_Amt!= null) {
            if (tmp._Amt == null) {
                return false;
            }
            if (!_Amt.equals(tmp._Amt)) {
                return false;
            }
        } else {
            if (tmp._Amt!= null) {
                return false;
            }
        }
        if (_Item!= null) {
            if (tmp._Item == null) {
                return false;
            }
            if (!_Item.equals(tmp._Item)) {
                return false;
            }
        } else {
            if (tmp._Item!= null) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // With two fields the result is amtHash*127 + itemHash; for example, hashes 2 and 5 give
        // 2*127+5 = 259.
        int result = 0;
        result = (127*result +((_Amt == null)? 0 :_Amt.hashCode()));
        result = (127*result +((_Item == null)? 0 :_Item.hashCode()));
        return result;
    }

    public String toString() {
        StringBuffer b = new StringBuffer("<<ing");
        if (_Amt!= null) {
            b.append(" amt=");
            b.append(_Amt.toString());
        }
        if (_Item!= null) {
            b.append(" item=");
            b.append(_Item.toString());
        }
        b.append(">>");
        return b.toString();
    }

    public static javax.xml.bind.Dispatcher newDispatcher() {
        return Amt.newDispatcher();
    }
}

/*
 * Converts an amt XML element, with a required qty text and an optional unit text, to and from a
 * Java object. Callers fill one through the setters or read one with a static unmarshal method,
 * which hands the scanner to a Dispatcher that maps element names to classes. marshal writes the
 * fields back as leaf elements. Setting either field to null calls invalidate, and validateThis
 * rejects the object while qty is null. Categories and Directions reuse the dispatcher built here.
 */
package com.brinevik.Interface.RecipeML.GeneratedClasses;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.ConversionException;
import javax.xml.bind.Dispatcher;
import javax.xml.bind.Element;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableObject;
import javax.xml.bind.Marshaller;
import javax.xml.bind.MissingContentException;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

public class Amt
    extends MarshallableObject
    implements Element
{

    /**
     * Text of the qty child. validateThis reports it as missing while it is null, and marshal
     * always writes it.
     */
    private String _Qty;
    /**
     * Text of the optional unit child. While it is null, marshal leaves the unit element out.
     */
    private String _Unit;

    public Amt() {
    }

    public String getQty() {
        return this._Qty;
    }

    /**
     * Only a null value calls invalidate. Storing a non-null string leaves the validation state as
     * it was.
     */
    public void setQty(final String qty) {
        this._Qty = qty;
        if (qty == null) {
            invalidate();
        }
    }

    public String getUnit() {
        return this._Unit;
    }

    public void setUnit(final String unit) {
        this._Unit = unit;
        if (unit == null) {
            invalidate();
        }
    }

    /**
     * Only qty is required here. unit may stay null.
     */
    public void validateThis()
        throws LocalValidationException
    {
        if (_Qty == null) {
            throw new MissingContentException("qty");
        }
    }

    public void validate(final Validator v)
        throws StructureValidationException
    {
    }

    public void marshal(final Marshaller m)
        throws IOException
    {
        final XMLWriter w = m.writer();
        w.start("amt");
        // qty is written before unit, the same order in which unmarshal looks for them.
        w.leaf("qty", _Qty.toString());
        if (_Unit!= null) {
            w.leaf("unit", _Unit.toString());
        }
        w.end("amt");
    }

    public void unmarshal(final Unmarshaller u)
        throws UnmarshalException
    {
        final XMLScanner sc = u.scanner();
        u.validator();
        {
            sc.takeStart("amt");
            // No attributes are allowed on amt. The first attribute name found is reported in the
            // exception.
            if (sc.atAttribute()) {
                final String name = sc.takeAttributeName();
                throw new InvalidAttributeException(name);
            }
            // qty is read only when it is the next element. If it is absent, _Qty keeps whatever
            // it held before, which is null on a fresh object.
            if (sc.atStart("qty")) {
                sc.takeStart("qty");
                final String qty;
                // An empty element such as <qty/> yields the empty string rather than null, so qty
                // still counts as present.
                if (sc.atChars(0)) {
                    qty = sc.takeChars(0);
                } else {
                    qty = "";
                }
                try {
                    _Qty = String.valueOf(qty);
                } catch (final Exception ex) {
                    throw new ConversionException("qty", ex);
                }
                sc.takeEnd("qty");
            }
            // unit is looked for only after the qty step, so the two must appear in that order.
            // Anything else left inside amt is met by takeEnd("amt").
            if (sc.atStart("unit")) {
                sc.takeStart("unit");
                final String unit;
                if (sc.atChars(0)) {
                    unit = sc.takeChars(0);
                } else {
                    unit = "";
                }
                try {
                    _Unit = String.valueOf(unit);
                } catch (final Exception ex) {
                    throw new ConversionException("unit", ex);
                }
                sc.takeEnd("unit");
            }
            sc.takeEnd("amt");
        }
    }

    /**
     * The stream is wrapped in a scanner, and the next overload builds a fresh dispatcher for it.
     */
    public static Amt unmarshal(final InputStream is)
        throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(is));
    }

    public static Amt unmarshal(final XMLScanner sc)
        throws UnmarshalException
    {
        return unmarshal(sc, newDispatcher());
    }

    public static Amt unmarshal(final XMLScanner sc, final Dispatcher m)
        throws UnmarshalException
    {
        // The dispatcher reads the element for the requested class, and its result is cast back to
        // Amt.
        return ((Amt) m.unmarshal(sc, Amt.class));
    }

    /**
     * Two amts are equal when each of qty and unit is null in both or holds equal strings.
     */
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Amt)) {
            return false;
        }
        final Amt peer = ((Amt) o);
        if (_Qty!= null) {
            if (peer._Qty == null) {
                return false;
            }
            if (!_Qty.equals(peer._Qty)) {
                return false;
            }
        } else {
            if (peer._Qty!= null) {
                return false;
            }
        }
        if (_Unit!= null) {
            if (peer._Unit == null) {
                return false;
            }
            if (!_Unit.equals(peer._Unit)) {
                return false;
            }
        } else {
            if (peer._Unit!= null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each field is folded in with multiplier 127. For qty "2" (hash 50) and no unit: 0, then 50,
     * then 127*50 = 6350.
     */
    public int hashCode() {
        int h = 0;
        h = (127 *h);
        if (_Qty!= null) {
            h += _Qty.hashCode();
        }
        h = (127 *h);
        if (_Unit!= null) {
            h += _Unit.hashCode();
        }
        return h;
    }

    /**
     * Debug form. For example, qty "2" and unit "cup" give <<amt qty=2 unit=cup>>, and null fields
     * are left out.
     */
    public String toString() {
        final StringBuffer sb = new StringBuffer("<<amt");
        if (_Qty!= null) {
            sb.append(" qty=");
            sb.append(_Qty.toString());
        }
        if (_Unit!= null) {
            sb.append(" unit=");
            sb.append(_Unit.toString());
        }
        sb.append(">>");
        return sb.toString();
    }

    /**
     * Each call builds a new Dispatcher mapping nine RecipeML element names to their classes, then
     * freezes the name map before returning it.
     */
    public static Dispatcher newDispatcher() {
        final Dispatcher d = new Dispatcher();
        d.register("amt", Amt.class);
        d.register("categories", Categories.class);
        d.register("directions", Directions.class);
        d.register("head", Head.class);
        d.register("ing", Ing.class);
        d.register("ing-div", IngDiv.class);
        d.register("ingredients", Ingredients.class);
        d.register("recipe", Recipe.class);
        d.register("recipeml", Recipeml.class);
        d.freezeElementNameMap();
        return d;
    }
}

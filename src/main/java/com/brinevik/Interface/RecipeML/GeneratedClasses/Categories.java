/*
 * Converts a categories element, a sequence of cat text children, to and from a Java list of
 * strings. The list is wrapped by PredicatedLists with pred_Cat, so entries added through getCat
 * are checked to be Strings. unmarshal gathers the cat texts into a plain list and wraps it only
 * after the loop ends. marshal writes every entry back as a cat leaf in list order. The
 * element-name dispatcher comes from Amt.
 */
package com.brinevik.Interface.RecipeML.GeneratedClasses;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.ConversionException;
import javax.xml.bind.Dispatcher;
import javax.xml.bind.Element;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.InvalidContentObjectException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableObject;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PredicatedLists;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

public class Categories
    extends MarshallableObject
    implements Element
{
    /**
     * Live list returned by getCat, which callers change in place. It is null after deleteCat.
     */
    private List _Cat;

    public Categories() {
        // pred_Cat is a field initialiser, which Java runs before the constructor body, so the
        // predicate is already set when the list is wrapped.
        this._Cat=PredicatedLists.createInvalidating(this, pred_Cat, new ArrayList() /* List */ );
    }

    public List getCat() {
        return _Cat;
    }

    /**
     * Removes the list entirely, unlike emptyCat, which installs an empty checked list. equals,
     * hashCode and toString treat the null as absent.
     */
    public void deleteCat() {
        this._Cat=null;
        invalidate();
    }

    /**
     * Replaces the list rather than clearing it. A list obtained earlier from getCat is then no
     * longer the one that is marshalled, and invalidate is not called here.
     */
    public void emptyCat() {
        _Cat = PredicatedLists.createInvalidating(this, pred_Cat, new ArrayList() /* List */ );
    }

    public void validateThis()
        throws LocalValidationException
    {
    }

    public void validate(final Validator v)
        throws StructureValidationException
    {
    }

    public void marshal(final Marshaller m)
        throws IOException
    {
        final XMLWriter w = m.writer();
        w.start("categories");
        {
            final Iterator i = _Cat.iterator();
            while (i.hasNext()) {
                // The cast relies on pred_Cat having refused anything but Strings added through
                // the wrapper.
                w.leaf("cat", ((String) i.next()).toString());
            }
        }
        w.end("categories");
    }

    public void unmarshal(final Unmarshaller u)
        throws UnmarshalException
    {
        final XMLScanner sc = u.scanner();
        u.validator();
        {
            sc.takeStart("categories");
            if (sc.atAttribute()) {
                final String name = sc.takeAttributeName();
                throw new InvalidAttributeException(name);
            }
            // Entries collect in an unchecked list first.
            final List tmp = new ArrayList();
            // The loop stops at the end tag or at the first child that is not cat, leaving either
            // one to takeEnd("categories").
            while (sc.atStart()) {
                if (sc.atStart("cat")) {
                    sc.takeStart("cat");
                    final String cat;
                    // <cat/> becomes an empty-string entry rather than being skipped.
                    if (sc.atChars(0)) {
                        cat = sc.takeChars(0);
                    } else {
                        cat = "";
                    }
                    try {
                        tmp.add(String.valueOf(cat));
                    } catch (final Exception ex) {
                        throw new ConversionException("cat", ex);
                    }
                    sc.takeEnd("cat");
                } else {
                    break;
                }
            }
            // Because the list is wrapped only now, the loop's additions go to the plain list.
            // Later changes made through getCat pass pred_Cat.
            _Cat = PredicatedLists.createInvalidating(this, pred_Cat, tmp);
            sc.takeEnd("categories");
        }
    }

    public static Categories unmarshal(final InputStream is)
        throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(is));
    }

    public static Categories unmarshal(final XMLScanner sc)
        throws UnmarshalException
    {
        return unmarshal(sc, newDispatcher());
    }

    public static Categories unmarshal(final XMLScanner sc, final Dispatcher m)
        throws UnmarshalException
    {
        return ((Categories) m.unmarshal(sc, Categories.class));
    }

    /**
     * The lists are compared with List.equals, so both order and contents matter. Two null lists
     * count as equal.
     */
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Categories)) {
            return false;
        }
        final Categories peer = ((Categories) o);
        if (_Cat!= null) {
            if (peer._Cat == null) {
                return false;
            }
            if (!_Cat.equals(peer._Cat)) {
                return false;
            }
        } else {
            if (peer._Cat!= null) {
                return false;
            }
        }
        return true;
    }

    /**
     * 127*0 is 0, so the result is just the list's own hash, or 0 after deleteCat.
     */
    public int hashCode() {
        int h = 0;
        h = (127 *h);
        if (_Cat!= null) {
            h += _Cat.hashCode();
        }
        return h;
    }

    public String toString() {
        final StringBuffer sb = new StringBuffer("<<categories");
        if (_Cat!= null) {
            sb.append(" cat=");
            sb.append(_Cat.toString());
        }
        sb.append(">>");
        return sb.toString();
    }

    public static Dispatcher newDispatcher() {
        return Amt.newDispatcher();
    }

    /**
     * Rejects anything that is not a String, null included because instanceof is false for null,
     * with an exception naming String as the expected class.
     */
    private static class CatPredicate
        implements PredicatedLists.Predicate
    {
        private CatPredicate() {
        }

        public void check(final Object o) {
            if (!(o instanceof String)) {
                throw new InvalidContentObjectException(o, String.class);
            }
        }
    }
    private PredicatedLists.Predicate pred_Cat = new CatPredicate();
}

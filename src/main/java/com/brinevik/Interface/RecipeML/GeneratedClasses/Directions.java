/*
 * Converts a directions element, an ordered sequence of step text children, to and from a Java
 * list of strings. As in Categories, the list is wrapped by PredicatedLists with pred_Step, so
 * entries added through getStep must be Strings. unmarshal gathers the step texts into a plain
 * list and wraps it only after the loop. Unlike Categories, validateThis requires the list to
 * exist, although it may be empty. Unmarshalling uses the dispatcher from Amt.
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
import javax.xml.bind.MissingContentException;
import javax.xml.bind.PredicatedLists;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

public class Directions
    extends MarshallableObject
    implements Element
{

    /**
     * Live list of step texts in document order. It is null only after deleteStep.
     */
    private List _Step;

    public Directions() {
        // pred_Step is declared lower down, but as a field initialiser it runs before this body,
        // so it is set when the list is wrapped.
        this._Step = PredicatedLists.createInvalidating(this, pred_Step, new ArrayList() /* List */ );
    }

    public List getStep() {
        return this._Step;
    }

    /**
     * After this call validateThis reports step as missing. emptyStep instead leaves a valid list
     * with zero steps.
     */
    public void deleteStep() {
        this._Step = null;
        invalidate();
    }

    /**
     * Installs a new empty list in place of the old one rather than clearing it, without calling
     * invalidate.
     */
    public void emptyStep() {
        this._Step = PredicatedLists.createInvalidating(this, pred_Step, new ArrayList() /* List */ );
    }

    public void validateThis()
        throws LocalValidationException
    {
        // Only a null list fails. An empty list of steps passes.
        if (_Step == null) {
            throw new MissingContentException("step");
        }
    }

    public void validate(final Validator v)
        throws StructureValidationException
    {
    }

    public void marshal(final Marshaller m)
        throws IOException
    {
        XMLWriter w = m.writer();
        w.start("directions");
        // Steps are written in list order, each cast to String as the predicate requires for
        // entries added through the wrapper.
        Iterator i = _Step.iterator();
        while (i.hasNext()) {
            w.leaf("step", ((String) i.next()).toString());
        }
        w.end("directions");
    }

    public void unmarshal(final Unmarshaller u)
        throws UnmarshalException
    {
        final XMLScanner sc = u.scanner();
        u.validator();
        {
            sc.takeStart("directions");
            if (sc.atAttribute()) {
                final String name = sc.takeAttributeName();
                throw new InvalidAttributeException(name);
            }
            // Texts are collected unchecked here and wrapped once the loop finishes.
            final List tmp = new ArrayList();
            // Reading stops at the end tag or at the first child that is not step, which is left
            // for takeEnd("directions").
            while (sc.atStart()) {
                if (sc.atStart("step")) {
                    sc.takeStart("step");
                    final String step;
                    // <step/> becomes an empty-string step, so the number of steps matches the
                    // number of elements.
                    if (sc.atChars(0)) {
                        step = sc.takeChars(0);
                    } else {
                        step = "";
                    }
                    try {
                        tmp.add(String.valueOf(step));
                    } catch (final Exception ex) {
                        throw new ConversionException("step", ex);
                    }
                    sc.takeEnd("step");
                } else {
                    break;
                }
            }
            // Entries added during the loop bypass pred_Step. Only later changes made through
            // getStep are checked.
            _Step = PredicatedLists.createInvalidating(this, pred_Step, tmp);
            sc.takeEnd("directions");
        }
    }

    public static Directions unmarshal(final InputStream is)
        throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(is));
    }

    public static Directions unmarshal(final XMLScanner sc)
        throws UnmarshalException
    {
        return unmarshal(sc, newDispatcher());
    }

    public static Directions unmarshal(final XMLScanner sc, final Dispatcher m)
        throws UnmarshalException
    {
        return ((Directions) m.unmarshal(sc, Directions.class));
    }

    /**
     * Uses List.equals, so the same steps in a different order make the objects unequal.
     */
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Directions)) {
            return false;
        }
        Directions peer = ((Directions) o);
        if (_Step!= null) {
            if (peer._Step == null) {
                return false;
            }
            if (!_Step.equals(peer._Step)) {
                return false;
            }
        } else {
            if (peer._Step!= null) {
                return false;
            }
        }
        return true;
    }

    /**
     * With h starting at 0, the result equals the list's hash, or 0 after deleteStep.
     */
    public int hashCode() {
        int h = 0;
        h = (127 *h);
        if (_Step!= null) {
            h += _Step.hashCode();
        }
        return h;
    }

    /**
     * The step list is appended in its own toString form. Nothing is appended after deleteStep.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer("<<directions");
        if (_Step!= null) {
            sb.append(" step=");
            sb.append(_Step.toString());
        }
        sb.append(">>");
        return sb.toString();
    }

    public static Dispatcher newDispatcher() {
        return Amt.newDispatcher();
    }

    /**
     * Each instance has its own predicate, which the constructor and emptyStep pass to
     * PredicatedLists.
     */
    private PredicatedLists.Predicate pred_Step = new StepPredicate();

    private static class StepPredicate
        implements PredicatedLists.Predicate
    {
        private StepPredicate() {
        }

        /**
         * null also fails the instanceof test, so null steps are refused along with non-Strings.
         */
        public void check(final Object o) {
            if (!(o instanceof String)) {
                throw new InvalidContentObjectException(o, String.class);
            }
        }
    }
}

/*
 * Matches the text form of a field value against the criterion string, ignoring case, and pulls
 * candidates from an index map keyed by the upper-cased string.
 */
package com.brinevik.ClassStorageEngine;

import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

public class StringClassCriterion extends ClassCriterion {
    public StringClassCriterion(String field, String value)
    {
        super(field, value);
    }

    /**
     * Upper-casing here also sets the key that getCandidates looks up, so "smith" looks up
     * "SMITH"; the index must hold upper-case keys.
     */
    public Object getValue() {
        return (((String)super.getValue()).toUpperCase());
    }
    
    protected boolean internalMatches(Object comparand) {
        // The comparand is converted with toString(), so a null comparand throws
        // NullPointerException.
        String comparand_string = comparand.toString();
        boolean return_value = getValue().toString().equalsIgnoreCase(comparand_string);
        return(return_value);
    }
        
    public Collection getCandidates(HashMap idx) {
        Object cell;
        Vector return_value;
        
        cell = idx.get(this.getValue());
        
        //  An index entry holds either a single object or a Vector of objects
        if (null == cell) {
            return_value = new Vector();
        }
        else {
            if (true == cell instanceof Vector) {
                // The index's own Vector is returned, not a copy.
                return_value = (Vector)cell;
            }
            else {
                return_value = new Vector();
                return_value.add(cell);
            }
        }
        
        return(return_value);
    }    
}

/*
 * Matches a field by equality with the criterion value, and pulls candidates from an index map
 * keyed by that value, where each entry is either one object or a Vector of them.
 */
package com.brinevik.ClassStorageEngine;

import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

public class ExactMatchClassCriterion extends ClassCriterion {
    public ExactMatchClassCriterion(String field, Object value)
    {
        super(field, value);
    }

    protected boolean internalMatches(Object objectValue) {
        boolean return_value = getValue().equals(objectValue);
        return (return_value);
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
                // The index's own Vector is returned, not a copy, so any change the caller makes
                // to it also changes the index.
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

/*
 * Wraps a Storable2 with the time the wrapper was created and orders wrappers by that time, so a
 * sorted collection of updates runs oldest first. compareTo rejects any other type with a
 * ClassCastException whose message comes from a LargoExceptionMessage.
 */
package com.brinevik.ClassStorageEngine;

import com.brinevik.Exceptions.LargoExceptionMessage;

import java.io.Serializable;
import java.util.Date;

class Storable2Update implements Comparable, Serializable {
    private Date dateStamp;
    private Storable2 storable;
    private static final long serialVersionUID = 2L;
    
    public Storable2Update(Storable2 storable) {
        // The stamp is taken when the wrapper is built, not when it is stored.
        dateStamp = new Date();
        this.storable = storable;
    }
    
    public Date getDate() {
        return(dateStamp);
    }
    
    public Storable2 getStorable2() {
        return(storable);
    }
    
    public int compareTo(Object incoming_storableUpdate) {
        if (false == incoming_storableUpdate instanceof Storable2Update) {
            LargoExceptionMessage lem = new LargoExceptionMessage("ClassIndexerClassCast", incoming_storableUpdate.getClass().getName());
            throw new ClassCastException(lem.toString());
        }
        
        Storable2Update su = (Storable2Update)incoming_storableUpdate;
        // Two updates made in the same millisecond compare as 0.
        return(dateStamp.compareTo(su.getDate()));
    }
}

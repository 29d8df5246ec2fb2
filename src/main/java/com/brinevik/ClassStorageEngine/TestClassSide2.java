/*
 * A test Storable2 holding one name string, which it declares as its only secondary index and
 * returns through getValue. Both clone methods build a new object holding the same string.
 */
package com.brinevik.ClassStorageEngine;

import com.brinevik.Exceptions.CodeException;

import java.io.Serializable;
import java.util.Vector;

class TestClassSide2 extends Storable2 implements Serializable {
    private String name;
    
    public TestClassSide2() {
        name = "";
    }
    
    public TestClassSide2(String name) {
        this.name = name;
    }
    
    public String toString() {
        return(name);
    }
    
    public Vector getSecondaryIndexInfo() {
        Vector return_value = new Vector();
        
        // The index key "name" is the same key getValue answers to.
        return_value.add(new SecondaryIndexInfo("name", true));
        
        return(return_value);
    }
    
    public Object getValue(String ValueName) throws CodeException {
        Object return_value;
        
        // Matching ignores case; any other key throws CodeException.
        if (true == ValueName.equalsIgnoreCase("name")) {
            return_value = name; 
        }
        else {
            throw(new CodeException());
        }
        
        return(return_value);
    }
    
    protected Storable2 internalCloneForUse() {
        return(new TestClassSide2(name));        
    }
    
    protected Storable2 internalCloneForStorage() {
        return(new TestClassSide2(name));
    }
}

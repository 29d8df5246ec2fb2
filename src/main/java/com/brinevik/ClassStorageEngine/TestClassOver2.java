/*
 * A test Storable2 holding three integers, number, runs and wickets, read from and printed as
 * "number/runs/wickets". getValue fetches each by name and declares no secondary indexes. Both
 * clone methods copy the three Integer references into a new object, which is enough because
 * Integer values cannot change.
 */
package com.brinevik.ClassStorageEngine;

import com.brinevik.Exceptions.CodeException;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

class TestClassOver2 extends Storable2 implements Serializable {
    private Integer number;
    private Integer runs;
    private Integer wickets;
    
    public TestClassOver2() {
        number = new Integer(0);
        runs = new Integer(0);
        wickets = new Integer(0);
    }
    
    /**
     * Expects three slash-separated tokens, so "3/12/1" gives number 3, runs 12 and wickets 1.
     * Fewer tokens make nextToken throw NoSuchElementException, non-numeric text throws
     * NumberFormatException, and tokens after the third are ignored.
     */
    public TestClassOver2(String number_runs_wickets) {
        StringTokenizer items = new StringTokenizer(number_runs_wickets, "/");
        this.number = new Integer(items.nextToken());
        this.runs = new Integer(items.nextToken());
        this.wickets = new Integer(items.nextToken());
    }
    
    /**
     * Gives back the same form the string constructor parses, so "3/12/1" round-trips.
     */
    public String toString() {
        return(number + "/" + runs + "/" + wickets);
    }
    
    /**
     * An empty vector means the object takes part in no secondary index.
     */
    public Vector getSecondaryIndexInfo() {
        return(new Vector());
    }
    
    public Object getValue(String ValueName) throws CodeException {
        Object return_value;
        
        // Names match case-insensitively, so "RUNS" returns runs; an unknown name throws
        // CodeException.
        if (true == ValueName.equalsIgnoreCase("number")) {
            return_value = number;
        }
        else if (true == ValueName.equalsIgnoreCase("runs")) {
            return_value = runs;
        }
        else if (true == ValueName.equalsIgnoreCase("wickets")) {
            return_value = wickets;
        }
        else {
            throw (new CodeException());
        }
        
        return(return_value);
        
    }
    
    protected Storable2 internalCloneForUse() {
        TestClassOver2 return_value;
        
        // The zeros set by the default constructor are overwritten at once.
        return_value = new TestClassOver2();
        
        return_value.number = number;
        return_value.runs = runs;
        return_value.wickets = wickets;
        return(return_value);
    }
    
    //  Since test object is simple, just do a shallow clone.
    protected Storable2 internalCloneForStorage() {
        TestClassOver2 return_value;
        
        return_value = new TestClassOver2();
        
        return_value.number = number;
        return_value.runs = runs;
        return_value.wickets = wickets;
        
        return(return_value);
    }
}

/*
 * Bowler record with a name, runs, wickets, a side and a list of overs. internalCloneForStorage
 * builds a copy whose side and overs are replaced by their storage indexes. internalCloneForUse
 * reverses this by retrieving each object from the ClassIndexer for its class. Because side and
 * overs are transient, only the index fields survive serialization. A copy for use can therefore
 * be rebuilt only from a storage copy.
 */
package com.brinevik.ClassStorageEngine;

import com.brinevik.Exceptions.CodeException;

import java.io.Serializable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

class TestClassBowler2 extends Storable2 implements Serializable {
    private String name;
    private Integer runs;
    private Integer wickets;
    /**
     * Transient, so it is not serialized; the storage copy keeps sideIndex instead.
     */
    private transient TestClassSide2 side;
    private transient Vector overs;
    private Integer sideIndex;
    /**
     * Storage indexes of the overs, in the same order as overs.
     */
    private Vector oversIndex;
    
    /**
     * Gives an empty side and no overs; sideIndex and oversIndex stay null.
     */
    public TestClassBowler2() {
        name = "";
        runs = new Integer(0);
        wickets = new Integer(0);
        side = new TestClassSide2();
        overs = new Vector();
    }
    
    public TestClassBowler2(String name_runs_wickets, TestClassSide2 incoming_side, Vector incoming_overs) {
        // Parses "name/runs/wickets", so "Smith/45/3" gives name Smith, runs 45 and wickets 3.
        // Fewer than three tokens throws NoSuchElementException, and non-numeric runs or wickets
        // throw NumberFormatException.
        StringTokenizer items = new StringTokenizer(name_runs_wickets, "/");
        this.name = items.nextToken();
        this.runs = new Integer(items.nextToken());
        this.wickets = new Integer(items.nextToken());
        this.side = incoming_side;
        // Every element is checked before anything is copied; one element that is not a
        // TestClassOver2 throws IllegalArgumentException.
        for (Object obj: incoming_overs) {
            if (false == obj instanceof TestClassOver2) {
                throw (new IllegalArgumentException());
            }
        }
        // The Vector is copied, so later changes to the caller's Vector do not reach this bowler.
        overs = new Vector(incoming_overs);
    }

    public String toString() {
        TestClassOver2 over;
        
        String return_value = name + "/" + runs + "/" + wickets + "/" + side;
        // overs is transient, so it is null on a deserialized object.
        if (null == overs) {
            return_value += "/null";
        }
        else {
            for (Iterator iter = overs.iterator(); iter.hasNext();) {
                over = (TestClassOver2)iter.next();
                return_value += ("/" + over);
            }
        }
        return(return_value);
    }
    
    public Vector getSecondaryIndexInfo() {
        Vector return_value = new Vector();
        
        return_value.add(new SecondaryIndexInfo("name", true));
        return_value.add(new SecondaryIndexInfo("side", false));
        
        return(return_value);
    }
    
    public Object getValue(String ValueName) throws CodeException {
        Object return_value;
        
        if (true == ValueName.equalsIgnoreCase("name")) {
            // The name is returned upper-cased so it lines up with the upper-cased key that
            // StringClassCriterion looks up.
            return_value = name.toUpperCase(); 
        }
        else if (true == ValueName.equalsIgnoreCase("runs")) { 
            return_value = runs;  
        }
        else if (true == ValueName.equalsIgnoreCase("wickets")) {
            return_value = wickets; 
        }
        else if (true == ValueName.equalsIgnoreCase("side")) { 
            return_value = side; 
        }
        else if (true == ValueName.equalsIgnoreCase("overs")) {
            return_value = overs; 
        }
        else {
            // Any other value name throws CodeException.
            throw(new CodeException());
        }
        
        return(return_value);
    }
    
    //  Rebuild the side and overs from their stored indexes
    protected Storable2 internalCloneForUse() throws CodeException {
        ClassIndexer indexer;
        Integer temp_index;
        TestClassBowler2 return_value = new TestClassBowler2();
        
        return_value.name = name;
        return_value.runs = runs;
        return_value.wickets = wickets;
        
        // The class is loaded on first use and cached in the static field.
        indexer = ClassIndexer.getClassIndexer((null == testClassSide2Class ? (testClassSide2Class = loadClass("com.brinevik.ClassStorageEngine.TestClassSide2")) : testClassSide2Class));
        return_value.side = (TestClassSide2)indexer.retrieve(sideIndex);
        return_value.overs = new Vector();
        indexer = ClassIndexer.getClassIndexer((null == testClassOver2Class ? (testClassOver2Class = loadClass("com.brinevik.ClassStorageEngine.TestClassOver2")) : testClassOver2Class));
        // Only works on a storage copy; oversIndex is null on any other bowler. Overs come back in
        // the order their indexes were stored.
        for (Iterator iter = oversIndex.iterator(); true == iter.hasNext();) {
            temp_index = (Integer)iter.next();
            return_value.overs.add(indexer.retrieve(temp_index));
        }
        
        return(return_value);
    }
    
    //  Clone for storage, replacing the side and overs with their indexes
    protected Storable2 internalCloneForStorage() {
        TestClassOver2 storable_over;
        TestClassBowler2 return_value = new TestClassBowler2();
        
        return_value.name = name;
        return_value.runs = runs;
        return_value.wickets = wickets;
        
        // side must be non-null. An over that has not been given an index is recorded as null.
        return_value.sideIndex = side.getIndex();
        return_value.oversIndex = new Vector();
        for (Iterator iter = overs.iterator(); true == iter.hasNext();) {
            storable_over = (TestClassOver2)iter.next();
            return_value.oversIndex.add(storable_over.getIndex());                      
        }
        
        return(return_value);
    }
    
    //  Loads a class by name, turning a missing class into a NoClassDefFoundError.
    static Class loadClass(String className) {
        try {
            return(Class.forName(className));
        }
        catch (ClassNotFoundException classNotFound) {
            // initCause keeps the ClassNotFoundException as the cause of the error.
            throw((NoClassDefFoundError)new NoClassDefFoundError().initCause(classNotFound));
        }
    }
    
    static Class testClassSide2Class;
    static Class testClassOver2Class;
}

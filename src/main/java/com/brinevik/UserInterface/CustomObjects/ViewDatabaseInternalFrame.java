/*
 * Shows the stored object indices as a tree in an internal frame. The constructor walks every
 * ClassIndexer and adds a node per indexed class, named by its short class name. Each class node
 * has a main index branch and a secondary indexes branch holding one child per named index.
 * addMapToTree turns each index map into sorted leaf labels. If building the tree raises a
 * CodeException, an error pane is shown and the frame is neither packed nor made visible.
 */
package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.ClassStorageEngine.ClassIndexer;
import com.brinevik.ClassStorageEngine.Storable2;
import com.brinevik.Exceptions.CodeException;
import com.brinevik.UserInterface.GenericObjects.LargoErrorPane;
import com.brinevik.Utilities.LargoUtilities;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class ViewDatabaseInternalFrame
extends JInternalFrame
{
    //****################     Class Constructors      ################****\\
    public ViewDatabaseInternalFrame()
    {
        // The flags make the frame resizable, closable and maximizable but not iconifiable.
        super("View database", true, true, true, false);

        try
        {
        	DefaultMutableTreeNode root = new DefaultMutableTreeNode("Stored objects");

            HashMap indexers = ClassIndexer.getAllIndexersMap();

            // Classes appear in the iteration order of the indexer map, which a HashMap does not
            // fix; only the leaf entries below are sorted.
            Collection c = new Vector(indexers.values());
            Iterator iterator = c.iterator();
            while(true == iterator.hasNext())
            {
                ClassIndexer indexer = (ClassIndexer) iterator.next();
                String className = LargoUtilities.getShortClassName(indexer.getIndexedClass());

                DefaultMutableTreeNode classNode = new DefaultMutableTreeNode(className);
                root.add(classNode);

                DefaultMutableTreeNode mainIndexNode = new DefaultMutableTreeNode("main index");
                DefaultMutableTreeNode secondaryIndexesNode = new DefaultMutableTreeNode("secondary indexes");

                classNode.add(mainIndexNode);

                HashMap mainIndex = indexer.getMainIndex();
                addMapToTree(mainIndexNode, mainIndex);

                classNode.add(secondaryIndexesNode);
                HashMap secondaryIndexes = indexer.getSecondaryIndexes();
                Iterator si = secondaryIndexes.entrySet().iterator();
                while(true == si.hasNext())
                {
                    Map.Entry entry = (Map.Entry) si.next();
                    String indexName = (String) entry.getKey();

                    DefaultMutableTreeNode indexNode = new DefaultMutableTreeNode(indexName);
                    secondaryIndexesNode.add(indexNode);

                    addMapToTree(indexNode, (HashMap) entry.getValue());
                }
            }

            JTree tree = new JTree(root);

            TreePath path = new TreePath(root);
            // Collapsing the root path leaves only the root node visible at first;
            // setShowsRootHandles gives it a handle to expand.
            tree.collapsePath(path);
            tree.setShowsRootHandles(true);
            JScrollPane scrollPane = new JScrollPane(tree);
            this.getContentPane().add(scrollPane);
            this.pack();
            this.setVisible(true);
        }
        catch (CodeException exception)
        {
            LargoErrorPane errorPane = new LargoErrorPane(exception);
            errorPane.show();
        }
    }


    //****################      Class Methods          ################****\\
    private void addMapToTree(DefaultMutableTreeNode currentNode, HashMap map)
    throws CodeException
    {
        // Each entry becomes one label. Storable2 values are replaced by cloneForUse before
        // toString, and the key and value text are each cut with truncateString at length 20 and
        // joined with a colon.
        Vector entries = new Vector(map.entrySet());
        Vector stringEntries = new Vector();
        Iterator i = entries.iterator();
        while(true == i.hasNext())
        {
            Map.Entry entry = (Map.Entry) i.next();
            Object value = entry.getValue();

            if (true == value instanceof Storable2)
            {
                Storable2 storable = (Storable2) value;
                value = storable.cloneForUse();
            }

            String key = entry.getKey().toString();
            key = LargoUtilities.truncateString(key, 20);
            String valueString = value.toString();
            valueString = LargoUtilities.truncateString(valueString, 20);
            stringEntries.add(key + ":" + valueString);
        } //end while i.hasNext
        // Labels sort as plain strings, so the key text decides the order and digits compare by
        // character: keys 10, 9 and a give 10:…, 9:…, a:….
        Collections.sort(stringEntries);

        Iterator iterator = stringEntries.iterator();
        while(true == iterator.hasNext())
        {
            String entry = (String) iterator.next();
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(entry);
            currentNode.add(node);
        }
    }
}

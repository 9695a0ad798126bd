/*
 * Builds an in-memory tree from a PDF number-tree dictionary and flattens it into one sorted map
 * from integer keys to values. The NumberTree constructor wraps the root dictionary in a
 * NumberTreeNode, whose constructor recursively builds child nodes from /Kids and key/value maps
 * from /Nums. NumberTreeCollector then walks the finished tree and merges the map of every node
 * without /Kids into entries. kidsPath and kidsDepth are shared by all nodes of one tree, so
 * cycles and deep nesting are caught while the nodes are being built.
 */
package com.cylevex.pdf.lib.pdf;

import android.graphics.Point;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

public final class NumberTree {

    public enum NODETYPE {
        ROOT,
        INTERMEDIATE,
        LEAF,
        UNKNOWN
    };

    /**
     * Maximum number of /Kids levels that may be loading at once; loadKids throws as soon as
     * kidsDepth reaches this value.
     */
    private final int limit = 45;
    /**
     * Indexed by the throw sites: 0 for a root not typed ROOT, 1 for an odd /Nums length, 2 for a
     * bad /Limits size, and 3 for an unknown node, a /Kids cycle or too deep nesting.
     */
    public final String[] errorMessages = {
        "[NT0] Invalid NumberTree ROOT",
        "[NT1] Invalid Nums",
        "[NT2] Invalid Limits",
        "[NT3] Invalid Number Tree : Unknown Node"
    };

    private PDFDict rootDict = null;
    /**
     * Flattened key/value pairs of the whole tree, filled once in the constructor by
     * NumberTreeCollector.
     */
    TreeMap<Integer,Object> entries;
    private NumberTreeNode rootNode = null;
    /**
     * Dictionaries on the /Kids path being loaded now, compared by identity because PDFDict
     * inherits content-based equals from Hashtable, so two distinct dictionaries with equal
     * contents would otherwise look like a cycle.
     */
    private final Set<PDFDict> kidsPath = Collections.newSetFromMap(new IdentityHashMap<PDFDict, Boolean>());
    private int kidsDepth = 0;

    /**
     * The whole tree is built and flattened eagerly; a root not typed ROOT is rejected only after
     * its subtree has loaded, and any SyntaxException from a node propagates out.
     */
    public NumberTree(PDFDict dict) throws SyntaxException {
        rootDict = dict;
        rootNode = new NumberTreeNode(rootDict);
        if (rootNode.type == NODETYPE.ROOT) {
            entries = new NumberTreeCollector().collect(rootNode);
        } else {
            throw new SyntaxException(errorMessages[0]);
        }
    }

    /**
     * One dictionary of the tree; building it builds its whole subtree, and nodes are typed by
     * which of /Kids, /Nums and /Limits resolve to arrays.
     */
    final class NumberTreeNode {
        private Integer capacity = 10;
        private PDFDict dict;
        PdfArray kids = null;
        private PdfArray nums = null;
        private PdfArray limits = null;
        private NumberTreeNode parent = null;
        Vector<NumberTreeNode> children = null;
        TreeMap<Integer, Object> numberMap = null;
        private Point limitPoint = null;
        NODETYPE type = null;

        public NumberTreeNode(PDFDict dict) throws SyntaxException {
            this.dict = dict;
            this.kids = null;
            // /Kids is resolved and loaded before /Nums, so the children are constructed
            // depth-first inside this constructor.
            Object chk = this.dict.getResolved("/Kids");
            if(chk instanceof PdfArray) {
                this.kids = (PdfArray)chk;
                loadKids();
            }

            this.nums = null;
            chk = this.dict.getResolved("/Nums");
            if(chk instanceof PdfArray) {
                this.nums = (PdfArray)chk;
                loadNums();
            }

            this.limits = null;
            chk = this.dict.getResolved("/Limits");
            if(chk instanceof PdfArray) {
                this.limits = (PdfArray)chk;
                if(limits == null) {
                    if(limits.elements.size() != 2) {
                        throw new SyntaxException(errorMessages[2]);
                    }
                    Number start = null, end = null;
                    chk = limits.getResolved(0);
                    if(chk instanceof Number) {
                        start = (Integer)chk;
                        chk = limits.getResolved(1);
                        if(chk instanceof Number) {
                            end = (Integer)chk;
                            this.limitPoint = new Point(start.intValue(), end.intValue());
                        }
                    }
                }
            }

            // Exactly one of /Kids and /Nums makes the node ROOT whatever /Limits holds; the
            // INTERMEDIATE and LEAF branches are reached only when both arrays are present, and a
            // node with neither throws.
            if(kids != null ^ nums != null) {
                this.type = NODETYPE.ROOT;
            } else if(kids != null && limits != null) {
                this.type = NODETYPE.INTERMEDIATE;
            } else if(nums != null && limits != null) {
                this.type = NODETYPE.LEAF;
            } else {
                this.type = NODETYPE.UNKNOWN;
                throw new SyntaxException(errorMessages[3]);
            }
        }
        private void loadKids() throws SyntaxException {
            if(kids == null) {return;}
            // Refuses a dictionary already on its own ancestor path, or nesting 45 levels deep;
            // the check runs before the depth counter is raised.
            if(kidsDepth >= limit || !kidsPath.add(this.dict)) {
                throw new SyntaxException(errorMessages[3]);
            }
            kidsDepth++;
            try {
                this.children = new Vector<NumberTreeNode>(capacity);
                // Entries that do not resolve to a dictionary are skipped without error.
                for(int i = 0; i < kids.elements.size(); i++) {
                    PDFDict dict = null;
                    Object chk = kids.getResolved(i);
                    if(chk instanceof PDFDict) {
                        dict = (PDFDict)chk;
                        addChild(new NumberTreeNode(dict));
                    }
                }
            } finally {
                // Undone in finally so that both a normal return and an exception leave the shared
                // depth and path as they were; a dictionary reached from two sibling branches is
                // therefore accepted, and only one on its own ancestor path is refused.
                kidsDepth--;
                kidsPath.remove(this.dict);
            }
        }

        private void loadNums() throws SyntaxException {
            if(nums == null) {return;}
            // /Nums must hold key/value pairs, so an odd length is rejected before anything is
            // stored.
            if(nums.elements.size() % 2 != 0) {
                throw new SyntaxException(errorMessages[1]);
            }
            this.numberMap = new TreeMap<Integer, Object>();
            // The key starts at 0 and carries over between pairs, so a pair whose key is not a
            // Number stores its value under the previous key; for example [1 (a) /x (b)] ends with
            // 1 mapped to (b).
            int key = 0;
            for(int i = 0; i < nums.elements.size(); i++) {
                Object chk = null;
                switch( i % 2) {
                    case 0:
                        chk = nums.getResolved(i);
                        if(chk instanceof Number) {
                            key = (Integer) chk;
                        }
                        break;
                    case 1:
                        chk = nums.getResolved(i);
                        // TreeMap.put replaces any earlier value, so a repeated key keeps its last
                        // value.
                        this.numberMap.put(key, chk);
                        break;
                }
            }
        }
        /**
         * Links both ways: the child records this node as parent, and the child is appended to
         * this node's children in /Kids order.
         */
        private void addChild(NumberTreeNode child) {
            child.parent = this;
            this.children.add(child);
        }
    }


    /**
     * Flattens a built tree into one sorted map by a depth-first walk from the node passed to
     * collect.
     */
    final class NumberTreeCollector {
        private Vector<NumberTreeNode> nodes = null;

        public NumberTreeCollector() {}

        /**
         * A single map for the collector's lifetime, filled across all recursive collect calls and
         * returned by each of them.
         */
        private TreeMap<Integer, Object> result = new TreeMap<Integer, Object>();

        public final TreeMap<Integer, Object> collect(NumberTreeNode node) {
            // A node with /Kids contributes only through its children, and its own /Nums is
            // ignored. Maps are merged in /Kids order, so a key found in two leaves keeps the
            // value from the later one.
            if(node.kids == null) {
                if(node.numberMap != null) {
                    this.result.putAll(node.numberMap);
                }
            } else {
                nodes = node.children;
                // Keep a local reference, the recursive calls reassign the field
                Vector<NumberTreeNode> children = nodes;
                for(int i = 0; i < children.size(); i++) {
                    collect(children.get(i));
                }
            }
            return this.result;
        }
    }
}

/*
 * A binary trie keyed by bit strings: each char of a key walks to the zero or one child, created
 * on demand, and the value is stored at the node where the key ends.
 */
package text;

public class TrieNode {

    public TrieNode zero;
    public TrieNode one;
    public Object value;

    public void put(String key, Object value) {
        if (key.length() == 0) {
            this.value = value;
        } else {
            TrieNode next;
            if (key.charAt(0) == '0') {
                if (zero == null) {
                    zero = new TrieNode();
                }
                next = zero;
            } else {
                if (one == null) {
                    one = new TrieNode();
                }
                next = one;
            }
            next.put(key.substring(1), value);
        }
    }

    public TrieNode getChild(int bit) {
        return bit == 0 ? zero : one;
    }

    public Object getValue() {
        return value;
    }
}

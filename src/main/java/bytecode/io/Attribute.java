/*
 * Represents a class file attribute as a type name plus raw bytes, chained through next. read
 * copies the bytes out of the ClassReader's data and write hands them back, while
 * computeAttributesSize and putAttributes walk the chain to size and emit every attribute.
 */
package bytecode.io;

public class Attribute {
    public final String type;
    byte[] content;
    Attribute next;

    protected Attribute(String type) {
        this.type = type;
    }

    public boolean isCodeAttribute() {
        return false;
    }

    protected Label[] getAttributePrototypes() {
        return null;
    }

    protected Attribute read(ClassReader cr, int off, int len, char[] charArray, int codeOff, Label[] labels) {
        Attribute attribute = new Attribute(this.type);
        attribute.content = new byte[len];
        System.arraycopy(cr.data, off, attribute.content, 0, len);
        return attribute;
    }

    protected ByteVector write(ConstantPool cp, byte[] data, int len, int maxStack, int maxLocals) {
        ByteVector output = new ByteVector();
        // Wraps content directly without copying, so the returned vector shares the attribute's
        // array.
        output.data = this.content;
        output.length = this.content.length;
        return output;
    }

    final int getAttributeCount() {
        int count = 0;
        Attribute attr = this;
        while (attr != null) {
            count++;
            attr = attr.next;
        }
        return count;
    }

    final int computeAttributesSize(ConstantPool cp, byte[] data, int len, int maxStack, int maxLocals) {
        int size = 0;
        Attribute attr = this;
        while (attr != null) {
            cp.newUtf8(attr.type);
            // Six bytes per attribute cover the two-byte name index and four-byte length that
            // putAttributes writes; e.g. a 10-byte body counts as 16. Adding the name here puts it
            // in the pool before sizing.
            size += attr.write(cp, data, len, maxStack, maxLocals).length + 6;
            attr = attr.next;
        }
        return size;
    }

    final void putAttributes(ConstantPool cp, byte[] data, int len, int maxStack, int maxLocals, ByteVector output) {
        Attribute attr = this;
        while (attr != null) {
            ByteVector b = attr.write(cp, data, len, maxStack, maxLocals);
            output.putShort(cp.newUtf8(attr.type)).putInt(b.length);
            output.putByteArray(b.data, 0, b.length);
            attr = attr.next;
        }
    }
}

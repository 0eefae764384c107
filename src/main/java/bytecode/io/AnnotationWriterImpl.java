/*
 * Serializes annotation element values into a ByteVector and stores names, strings and constants
 * as ConstantPool indexes. Each visit call appends one element and adds one to size. Nested
 * annotations and arrays write a zero count placeholder and return a child writer on the same
 * buffer, whose visitEnd later overwrites that placeholder. Writers are linked through
 * nextAnnotation; put and putAnnotations walk a chain, call visitEnd on each writer, relink it
 * backwards through previousAnnotation, then emit a length, a count and the bytes from tail to
 * head.
 */
package bytecode.io;

final class AnnotationWriterImpl extends AnnotationWriter {
    private final ByteVector output;
    /**
     * When true, each element is preceded by its name's constant pool index; array child writers
     * are built with false.
     */
    private final boolean named;
    private int size;
    private final ConstantPool constantPool;
    AnnotationWriterImpl previousAnnotation;
    AnnotationWriterImpl nextAnnotation;
    /**
     * Offset in sizeHolder of the two-byte count that visitEnd patches; visitEnd skips patching
     * when sizeHolder is null.
     */
    private final int sizeOffset;
    private final ByteVector sizeHolder;

    /**
     * Writes one block for entries from firstIndex on: an int byte length, a byte entry count,
     * then for each entry a short writer count and that chain's bytes, with null entries written
     * as count 0. The length reserves 1 byte for the entry count and 2 per entry; e.g. two
     * entries, one null and one chain holding 10 bytes, give 1 + 2*2 + 10 = 15.
     */
    static void putAnnotations(AnnotationWriterImpl[] annotationWriters, int firstIndex, ByteVector output) {
        int totalSize = ((annotationWriters.length - firstIndex) * 2) + 1;
        int i = firstIndex;
        while (i < annotationWriters.length) {
            int size;
            if (annotationWriters[i] == null) {
                size = 0;
            } else {
                // Sizes are read before visitEnd runs, which still matches the bytes written
                // because visitEnd only overwrites bytes in place and never changes a buffer's
                // length.
                size = annotationWriters[i].getSize();
            }
            totalSize += size;
            i++;
        }
        output.putInt(totalSize).putByte(annotationWriters.length - firstIndex);
        int i2 = firstIndex;
        while (i2 < annotationWriters.length) {
            AnnotationWriterImpl first = null;
            int count = 0;
            AnnotationWriterImpl aw = annotationWriters[i2];
            // Links the chain backwards so it can be written in reverse order
            while (aw != null) {
                count++;
                aw.visitEnd();
                aw.previousAnnotation = first;
                first = aw;
                aw = aw.nextAnnotation;
            }
            output.putShort(count);
            aw = first;
            while (aw != null) {
                output.putByteArray(aw.output.data, 0, aw.output.length);
                aw = aw.previousAnnotation;
            }
            i2++;
        }
    }

    AnnotationWriterImpl(ConstantPool constantPool, boolean named, ByteVector output, ByteVector sizeOutputVector, int sizeOffset) {
        super(262144);
        this.constantPool = constantPool;
        this.named = named;
        this.output = output;
        this.sizeHolder = sizeOutputVector;
        this.sizeOffset = sizeOffset;
    }

    @Override
    public void visit(String name, Object value) {
        // A name index comes first when named, then a tag byte and a constant pool index;
        // primitive arrays are expanded inline, yet each call counts as one element.
        this.size++;
        int i;
        if (this.named) {
            this.output.putShort(this.constantPool.newUtf8(name));
        }
        if (value instanceof String) {
            this.output.putByteAndShort(115, this.constantPool.newUtf8((String) value));
        } else if (value instanceof Byte) {
            // Byte, Boolean, Character and Short values all become integer constants, told apart
            // only by the tag byte; booleans are stored as 1 or 0.
            this.output.putByteAndShort(66, this.constantPool.newInteger((int) ((Byte) value).byteValue()).index);
        } else if (value instanceof Boolean) {
            int booleanValue = ((Boolean) value).booleanValue() ? 1 : 0;
            this.output.putByteAndShort(90, this.constantPool.newInteger(booleanValue).index);
        } else if (value instanceof Character) {
            this.output.putByteAndShort(67, this.constantPool.newInteger(((Character) value).charValue()).index);
        } else if (value instanceof Short) {
            this.output.putByteAndShort(83, this.constantPool.newInteger(((Short) value).shortValue()).index);
        } else if (value instanceof TypeRef) {
            this.output.putByteAndShort(99, this.constantPool.newUtf8(((TypeRef) value).getDescriptor()));
        } else if (value instanceof byte[]) {
            byte[] values = (byte[]) value;
            // Primitive arrays need no placeholder because their length is known up front: the tag
            // and count come first, then one tagged entry per element.
            this.output.putByteAndShort(91, values.length);
            i = 0;
            while (i < values.length) {
                this.output.putByteAndShort(66, this.constantPool.newInteger(values[i]).index);
                i++;
            }
        } else if (value instanceof boolean[]) {
            boolean[] values2 = (boolean[]) value;
            this.output.putByteAndShort(91, values2.length);
            i = 0;
            while (i < values2.length) {
                this.output.putByteAndShort(90, this.constantPool.newInteger(values2[i] ? 1 : 0).index);
                i++;
            }
        } else if (value instanceof short[]) {
            short[] values3 = (short[]) value;
            this.output.putByteAndShort(91, values3.length);
            i = 0;
            while (i < values3.length) {
                this.output.putByteAndShort(83, this.constantPool.newInteger(values3[i]).index);
                i++;
            }
        } else if (value instanceof char[]) {
            char[] values4 = (char[]) value;
            this.output.putByteAndShort(91, values4.length);
            i = 0;
            while (i < values4.length) {
                this.output.putByteAndShort(67, this.constantPool.newInteger(values4[i]).index);
                i++;
            }
        } else if (value instanceof int[]) {
            int[] values5 = (int[]) value;
            this.output.putByteAndShort(91, values5.length);
            i = 0;
            while (i < values5.length) {
                this.output.putByteAndShort(73, this.constantPool.newInteger(values5[i]).index);
                i++;
            }
        } else if (value instanceof long[]) {
            long[] values6 = (long[]) value;
            this.output.putByteAndShort(91, values6.length);
            i = 0;
            while (i < values6.length) {
                this.output.putByteAndShort(74, this.constantPool.newLong(values6[i]).index);
                i++;
            }
        } else if (value instanceof float[]) {
            float[] values7 = (float[]) value;
            this.output.putByteAndShort(91, values7.length);
            i = 0;
            while (i < values7.length) {
                this.output.putByteAndShort(70, this.constantPool.newFloat(values7[i]).index);
                i++;
            }
        } else if (value instanceof double[]) {
            double[] values8 = (double[]) value;
            this.output.putByteAndShort(91, values8.length);
            i = 0;
            while (i < values8.length) {
                this.output.putByteAndShort(68, this.constantPool.newDouble(values8[i]).index);
                i++;
            }
        } else {
            // The item's type selects the element tag character
            Item item = this.constantPool.newConstItem(value);
            this.output.putByteAndShort(".s.IFJDCS".charAt(item.type), item.index);
        }
    }

    @Override
    public void visitEnum(String name, String desc, String value) {
        this.size++;
        if (this.named) {
            this.output.putShort(this.constantPool.newUtf8(name));
        }
        // An enum element stores two indexes after its tag: the enum type descriptor, then the
        // constant's name.
        this.output.putByteAndShort(101, this.constantPool.newUtf8(desc)).putShort(this.constantPool.newUtf8(value));
    }

    @Override
    public AnnotationWriter visitAnnotation(String name, String desc) {
        this.size++;
        if (this.named) {
            this.output.putShort(this.constantPool.newUtf8(name));
        }
        // The trailing short 0 is the member count placeholder; the child gets sizeOffset length -
        // 2, which points at it, and is named because annotation members carry names. Its visitEnd
        // must run or the count stays 0.
        this.output.putByteAndShort(64, this.constantPool.newUtf8(desc)).putShort(0);
        return new AnnotationWriterImpl(this.constantPool, true, this.output, this.output, this.output.length - 2);
    }

    @Override
    public AnnotationWriter visitArray(String name) {
        this.size++;
        if (this.named) {
            this.output.putShort(this.constantPool.newUtf8(name));
        }
        // The 0 is the element count placeholder that the returned child patches; the child is
        // unnamed because array elements are written without names.
        this.output.putByteAndShort(91, 0);
        return new AnnotationWriterImpl(this.constantPool, false, this.output, this.output, this.output.length - 2);
    }

    @Override
    public void visitEnd() {
        // Writes size big-endian into the placeholder, keeping only the low 16 bits; e.g. size 300
        // writes 0x01 then 0x2C. Repeated calls rewrite the same value.
        if (this.sizeHolder != null) {
            byte[] data = this.sizeHolder.data;
            int i = this.sizeOffset;
            int i2 = this.size;
            data[i] = (byte) (i2 >>> 8);
            data[i + 1] = (byte) i2;
        }
    }

    /**
     * Sums the buffered bytes of this writer and each later writer on the chain, without any
     * length or count headers.
     */
    int getSize() {
        int size = 0;
        AnnotationWriterImpl aw = this;
        while (aw != null) {
            size += aw.output.length;
            aw = aw.nextAnnotation;
        }
        return size;
    }

    /**
     * Writes this chain as one block: size starts at 2 for the short count, so two writers holding
     * 7 and 5 bytes give length 14 and count 2.
     */
    void put(ByteVector out) {
        int n = 0;
        int size = 2;
        AnnotationWriterImpl first = null;
        AnnotationWriterImpl aw = this;
        while (aw != null) {
            n++;
            size += aw.output.length;
            aw.visitEnd();
            aw.previousAnnotation = first;
            first = aw;
            aw = aw.nextAnnotation;
        }
        out.putInt(size);
        out.putShort(n);
        aw = first;
        while (aw != null) {
            out.putByteArray(aw.output.data, 0, aw.output.length);
            aw = aw.previousAnnotation;
        }
    }
}

/*
 * Declares the visitor contract for writing annotation values: plain or constant values, enum
 * values, nested annotations and arrays, closed by visitEnd. Each writer keeps an api level and an
 * optional next writer.
 */
package bytecode.io;

public abstract class AnnotationWriter {
    protected final int api;
    protected AnnotationWriter next;

    public AnnotationWriter(int api) {
        this(api, null);
    }

    public AnnotationWriter(int api, AnnotationWriter annotationWriter) {
        this.api = api;
        this.next = annotationWriter;
    }

    public abstract void visit(String name, Object value);

    public abstract AnnotationWriter visitAnnotation(String name, String descriptor);

    public abstract AnnotationWriter visitArray(String name);

    public abstract void visitEnd();

    public abstract void visitEnum(String name, String descriptor, String value);
}

/*
 * Wraps a RenderScript kernel loaded under the resource name yuv2rgb from 32-bit and 64-bit
 * bitcode. Callers set three exported globals, gIn, width and height, through synchronized
 * setters. Each setter pushes the value into the script and keeps a Java copy for the getters.
 * forEach_yuvToRgb validates a U8 input and a U8_4 output of identical shape, then launches kernel
 * slot 1 over them.
 */
package com.talmelia.fastpdfconverter;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.FieldPacker;
import androidx.renderscript.RSRuntimeException;
import androidx.renderscript.RenderScript;
import androidx.renderscript.Script;
import androidx.renderscript.ScriptC;
import androidx.renderscript.Type;

public class ScriptC_Yuv2Rgb extends ScriptC {
    private static final String __rs_resource_name = "yuv2rgb";
    /**
     * Slot numbers must match the script's export order: kernel 1, then globals 0, 1 and 2 for
     * gIn, width and height. The setters and field ids pass these same numbers as literals.
     */
    private static final int mExportForEachIdx_yuvToRgb = 1;
    private static final int mExportVarIdx_gIn = 0;
    private static final int mExportVarIdx_height = 2;
    private static final int mExportVarIdx_width = 1;
    private FieldPacker __rs_fp_ALLOCATION;
    private FieldPacker __rs_fp_I32;
    private Element __ALLOCATION;
    private Element __I32;
    private Element __U8;
    private Element __U8_4;
    private Allocation mExportVar_gIn;
    private int mExportVar_height;
    private int mExportVar_width;

    /**
     * The Element objects are created once per wrapper, so each launch compares against them.
     */
    public ScriptC_Yuv2Rgb(RenderScript renderScript) {
        super(renderScript, __rs_resource_name, Yuv2RgbBitCode.getBitCode32(), Yuv2RgbBitCode.getBitCode64());
        this.__ALLOCATION = Element.ALLOCATION(renderScript);
        this.__I32 = Element.I32(renderScript);
        this.__U8 = Element.U8(renderScript);
        this.__U8_4 = Element.U8_4(renderScript);
    }

    /**
     * The cached field is updated only after setVar returns, so get_gIn reports only a value the
     * script actually accepted.
     */
    public synchronized void set_gIn(Allocation allocation) {
        setVar(0, allocation);
        this.mExportVar_gIn = allocation;
    }

    public Allocation get_gIn() {
        return this.mExportVar_gIn;
    }

    public Script.FieldID getFieldID_gIn() {
        return createFieldID(0, null);
    }

    public synchronized void set_width(int i) {
        setVar(1, i);
        this.mExportVar_width = i;
    }

    public int get_width() {
        return this.mExportVar_width;
    }

    public Script.FieldID getFieldID_width() {
        return createFieldID(1, null);
    }

    public synchronized void set_height(int i) {
        setVar(2, i);
        this.mExportVar_height = i;
    }

    public int get_height() {
        return this.mExportVar_height;
    }

    public Script.FieldID getFieldID_height() {
        return createFieldID(2, null);
    }

    public Script.KernelID getKernelID_yuvToRgb() {
        return createKernelID(1, 31, null, null);
    }

    public void forEach_yuvToRgb(Allocation allocation, Allocation allocation2) {
        forEach_yuvToRgb(allocation, allocation2, null);
    }

    /**
     * Checks run before launch. The input element must be U8 and the output U8_4, and both must
     * agree in count, X, Y, Z, faces and mipmaps. For example, a 640 by 480 U8 input needs a 640
     * by 480 U8_4 output.
     */
    public void forEach_yuvToRgb(Allocation allocation, Allocation allocation2, Script.LaunchOptions launchOptions) {
        if (!allocation.getType().getElement().isCompatible(this.__U8)) {
            throw new RSRuntimeException("Type mismatch with U8!");
        } else if (!allocation2.getType().getElement().isCompatible(this.__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        } else {
            Type type = allocation.getType();
            Type type2 = allocation2.getType();
            if (type.getCount() != type2.getCount() || type.getX() != type2.getX() || type.getY() != type2.getY() || type.getZ() != type2.getZ() || type.hasFaces() != type2.hasFaces() || type.hasMipmaps() != type2.hasMipmaps()) {
                throw new RSRuntimeException("Dimension mismatch between parameters ain and aout!");
            }
            // No FieldPacker user data is passed. A null launchOptions runs over the whole
            // allocation.
            forEach(1, allocation, allocation2, null, launchOptions);
        }
    }
}

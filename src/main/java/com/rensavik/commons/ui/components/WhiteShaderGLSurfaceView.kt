/*
 * Draws a bitmap as a full-screen quad whose colour is always white, keeping only the bitmap's
 * alpha, blended over a black background. The view creates an OpenGL ES 2.0 context and hands the
 * bitmap to WhiteRenderer. onSurfaceCreated has to run first: it compiles and links the shaders,
 * looks up the attribute and uniform locations and uploads the bitmap into a texture. All of these
 * are kept in fields that onDrawFrame reads. Each frame points the two attributes at one
 * interleaved vertex buffer, binds the texture to unit 0 and draws two indexed triangles.
 */
package com.rensavik.commons.ui.components

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.GLUtils

import java.nio.ByteBuffer
import java.nio.ByteOrder

import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class WhiteShaderGLSurfaceView(context: Context?, bitmap: Bitmap?) : GLSurfaceView(context) {
    init {
        // Version 2 is needed for the GLES20 shaders and must be set before setRenderer.
        setEGLContextClientVersion(2)
        setRenderer(WhiteRenderer(bitmap))
        // GLSurfaceView accepts a render mode only after setRenderer; frames are then drawn only
        // on requestRender or on surface changes.
        renderMode = RENDERMODE_WHEN_DIRTY
    }

    class WhiteRenderer(private val mBitmap: Bitmap?) : GLSurfaceView.Renderer {
        private var mProgram = 0
        private var mTextureId = 0
        private var aPositionHandle = 0
        private var aTexCoordHandle = 0
        private var uTextureHandle = 0

        private val vertexShaderCode = """
        attribute vec4 aPosition;
        attribute vec2 aTexCoord;
        varying vec2 vTexCoord;
        void main() {
            gl_Position = aPosition;
            vTexCoord = aTexCoord;
        }
    """.trimIndent() + "\n"

        private val fragmentShaderCode = """
        precision mediump float;
        uniform sampler2D uTexture;
        varying vec2 vTexCoord;
        void main() {
            vec4 texColor = texture2D(uTexture, vTexCoord);
            // Output white (RGB = 1.0) with the original texture's alpha
            gl_FragColor = vec4(1.0, 1.0, 1.0, texColor.a);
        }
    """.trimIndent() + "\n"

        // This Vertices buffer contains position (x,y,z) and texture coord (u,v)
        private val verticesBuffer = ByteBuffer.allocateDirect(4 * 4 * 5)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer().apply {
                // Each vertex is 5 floats (20 bytes), so four vertices fill the 80 allocated
                // bytes; v runs 0 at the top to 1 at the bottom.
                put(
                    floatArrayOf(
                        // x    y      z      u     v
                        -1f, 1f, 0f, 0f, 0f,  // Top-left
                        -1f, -1f, 0f, 0f, 1f,  // Bottom-left
                        1f, -1f, 0f, 1f, 1f,  // Bottom-right
                        1f, 1f, 0f, 1f, 0f   // Top-right
                    )
                )
                // Rewinds so GL reads from the first float rather than past the written data.
                position(0)
            }

        /**
         * Two triangles, (0,1,2) and (0,2,3), share the top-left to bottom-right diagonal and
         * together cover the quad.
         */
        private val indicesData = shortArrayOf(0, 1, 2, 0, 2, 3)

        private val indicesBuffer = ByteBuffer.allocateDirect(6 * 2)
            .order(ByteOrder.nativeOrder())
            .asShortBuffer().apply {
                put(indicesData)
                position(0)
            }

        override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
            // Set background to opaque black
            GLES20.glClearColor(0f, 0f, 0f, 1f)
            // Source-alpha blending lets transparent areas show the black clear colour, and
            // partial alpha gives grey instead of white.
            GLES20.glEnable(GLES20.GL_BLEND)
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)

            // Compile shaders and link program
            val vsh = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER)
            GLES20.glShaderSource(vsh, vertexShaderCode)
            GLES20.glCompileShader(vsh)

            val fsh = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER)
            GLES20.glShaderSource(fsh, fragmentShaderCode)
            GLES20.glCompileShader(fsh)

            mProgram = GLES20.glCreateProgram().also {
                GLES20.glAttachShader(it, vsh)
                GLES20.glAttachShader(it, fsh)
                GLES20.glLinkProgram(it)
            }

            aPositionHandle = GLES20.glGetAttribLocation(mProgram, "aPosition")
            aTexCoordHandle = GLES20.glGetAttribLocation(mProgram, "aTexCoord")
            uTextureHandle = GLES20.glGetUniformLocation(mProgram, "uTexture")

            // Create and bind texture
            val textures = IntArray(1)
            GLES20.glGenTextures(1, textures, 0)
            mTextureId = textures[0]

            // Linear filtering without mipmaps keeps the texture complete with only level 0
            // uploaded.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)

            // Load the bitmap into the bound texture
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, mBitmap, 0)
        }

        /**
         * The quad spans -1..1 in both axes, so the bitmap stretches to fill the viewport at any
         * aspect ratio.
         */
        override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
            GLES20.glViewport(0, 0, width, height)
        }

        override fun onDrawFrame(gl: GL10) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            GLES20.glUseProgram(mProgram)

            // Set up vertices and tex coords
            verticesBuffer.position(0)
            // The stride is 5 floats × 4 bytes = 20, and buffer position 0 starts the reads at x
            // of the first vertex.
            GLES20.glVertexAttribPointer(aPositionHandle, 3, GLES20.GL_FLOAT, false, 5 * 4, verticesBuffer)
            GLES20.glEnableVertexAttribArray(aPositionHandle)

            // Position 3 makes the same 20-byte stride read u,v from each vertex. The position has
            // to be set before each pointer call.
            verticesBuffer.position(3)
            GLES20.glVertexAttribPointer(aTexCoordHandle, 2, GLES20.GL_FLOAT, false, 5 * 4, verticesBuffer)
            GLES20.glEnableVertexAttribArray(aTexCoordHandle)

            // Bind Texture
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId)
            // The sampler reads texture unit 0, where the texture was just bound.
            GLES20.glUniform1i(uTextureHandle, 0)

            // Draw
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesData.size, GLES20.GL_UNSIGNED_SHORT, indicesBuffer)

            // The arrays are disabled again after the draw, so they are never left enabled between
            // frames.
            GLES20.glDisableVertexAttribArray(aPositionHandle)
            GLES20.glDisableVertexAttribArray(aTexCoordHandle)
        }
    }
}

/*
 * Draws a rounded track across the full width, then a rounded bar from the left to progress
 * percent of the width, its gradient spanning only the bar. Colours are read from XML once at
 * construction; setting progress clamps it and redraws.
 */
package com.hb.browser.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.hb.browser.R

/**
 * A thin progress line: the background colour, covered from the left to [progress] percent by a
 * gradient from the start to the end colour (LineProgressStyle attributes).
 */
class LineProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val bgColor: Int
    private val startColor: Int
    private val endColor: Int
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var progress = 0
        set(value) {
            field = value.coerceIn(0, 100)
            invalidate()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.LineProgressStyle)
        // The progress colour is only a fallback: start and end default to it, so giving just one
        // colour draws a flat bar.
        val progressColor = a.getColor(R.styleable.LineProgressStyle_LineProgressColor, 0xFF2F7CF6.toInt())
        bgColor = a.getColor(R.styleable.LineProgressStyle_LineBgColor, 0x1A000000)
        startColor = a.getColor(R.styleable.LineProgressStyle_LineStartColor, progressColor)
        endColor = a.getColor(R.styleable.LineProgressStyle_LineEndColor, progressColor)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        // The shader must be cleared for the track, because the shared paint still holds the
        // previous frame's gradient.
        paint.shader = null
        paint.color = bgColor
        canvas.drawRoundRect(0f, 0f, width.toFloat(), h, h / 2, h / 2, paint)
        val end = width * progress / 100f
        // With width 300 at progress 40, end is 120; at 0 nothing past the track is drawn, which
        // also avoids a zero-width gradient.
        if (end <= 0f) return
        paint.shader = LinearGradient(0f, 0f, end, 0f, startColor, endColor, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(0f, 0f, end, h, h / 2, h / 2, paint)
    }
}

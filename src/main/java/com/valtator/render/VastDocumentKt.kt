package com.valtator.render

package com.meetme.broadcast.util

package com.meetme.broadcast.render
